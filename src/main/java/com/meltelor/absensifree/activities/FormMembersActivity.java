/*
 * Adds one row to the peserta table for the devisi id held in Sessioning. The birth date is taken
 * from three spinners: the year range comes from sessioning.getIntentTahun(), the months are
 * fixed, and the day list is rebuilt each time a month is chosen. On save only the name is
 * required. The row also gets gender "L" or "P", the address, and a creation date from
 * Tools.dateDefaultIndo().
 */
package com.meltelor.absensifree.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.lib.ChooseDate;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.zQlite.ZQlite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//peserta
public class FormMembersActivity extends AppCompatActivity {

    @BindView(R.id.editNoInduk)
    EditText editNoInduk;
    @BindView(R.id.editNama)
    EditText editNama;
    @BindView(R.id.spinTgl)
    Spinner spinTgl;
    @BindView(R.id.spinBln)
    Spinner spinBln;
    @BindView(R.id.spinThn)
    Spinner spinThn;
    @BindView(R.id.editTglLahir)
    EditText editTglLahir;
    @BindView(R.id.radioLaki)
    AppCompatRadioButton radioLaki;
    @BindView(R.id.radioPerempuan)
    AppCompatRadioButton radioPerempuan;

    @BindView(R.id.text_title_actionbar)
    TextView textTitleActionbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.editAlamat)
    EditText editAlamat;

    /**
     * Only the name field is added here, so the address may be saved empty.
     */
    private ArrayList<EditText> editTexts = new ArrayList<>();

    private Sessioning sessioning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_members);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        sessioning = Sessioning.instance(this);

        Tools.setCustomActionBar(getSupportActionBar());
        editTexts.add(editNama);
        // Starting with radioLaki checked means a gender value is set before any tap.
        radioLaki.setChecked(true);
        editTglLahir.setOnClickListener(view -> ChooseDate.instance(editTglLahir, getSupportFragmentManager()));
        setSpin();
    }

    private void setSpin() {
        // The value must be two integers joined by "-". For example "5-7" gives 5, 6 and 7.
        // Without a "-" the index 1 lookup throws, and a start above the end gives an empty list.
        String tahun = sessioning.getIntentTahun();
        String[] tahuns = tahun.split("-");

        int tahunAwal = Integer.parseInt(tahuns[0]);
        int tahunAkhir = Integer.parseInt(tahuns[1]);

        ArrayList<String> sp = new ArrayList<>();
        for (int i = tahunAwal; i <= tahunAkhir; i++) {
            sp.add(String.valueOf(i));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.imot_spinner, sp);
        spinThn.setAdapter(adapter);

        ArrayList<String> sp2 = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            // Months are zero-padded to two digits: 5 becomes "05" and 12 stays "12".
            sp2.add(String.valueOf(i).length() > 1 ? String.valueOf(i) : "0" + String.valueOf(i));
        }

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.imot_spinner, sp2);
        spinBln.setAdapter(adapter2);

        // spinTgl gets its items only here, so the day list exists once the month spinner reports
        // its first selection. Each month change replaces the day list and resets the chosen day.
        spinBln.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String s = spinBln.getSelectedItem().toString();

                int lastDay = 0;
                // "02" always lists 29 days whatever year is chosen. The 31-day and 30-day groups
                // cover the remaining months, so lastDay is never left at 0 for these items.
                if (s.equals("01") || s.equals("03") || s.equals("05")
                        || s.equals("07") || s.equals("08") || s.equals("10")
                        || s.equals("12")) {
                    lastDay = 31;
                } else if (s.equals("02")) {
                    lastDay = 29;
                } else if (s.equals("04") || s.equals("06") || s.equals("09")
                        || s.equals("11")) {
                    lastDay = 30;
                }

                ArrayList<String> sp3 = new ArrayList<>();
                for (int i = 1; i <= lastDay; i++) {
                    sp3.add(String.valueOf(i).length() > 1 ? String.valueOf(i) : "0" + String.valueOf(i));
                }

                ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(FormMembersActivity.this, R.layout.imot_spinner, sp3);
                spinTgl.setAdapter(adapter3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @OnClick(R.id.textBtnTambah)
    public void onViewClicked() {

        if (Tools.editTextValidation(editTexts)) {
            // Stored as day, month and year joined by "-", for example day "07", month "03" and
            // then the spinThn value.
            String tanggallahir = spinTgl.getSelectedItem().toString() + "-" +
                    spinBln.getSelectedItem().toString() + "-" +
                    spinThn.getSelectedItem().toString();

            ZQlite zQlite = ZQlite.bind(this);
            Map<String, String> values = new HashMap<>();
            values.put("id_devisi", sessioning.getIntentDevisi());
            values.put("nama", editNama.getText().toString());
            values.put("tanggal_lahir", tanggallahir);
            values.put("alamat", editAlamat.getText().toString());
            values.put("jenis_kelamin", radioLaki.isChecked() ? "L" : "P");
            values.put("create_date", Tools.dateDefaultIndo());


            // On success the screen closes; on failure it stays open with the inputs kept.
            boolean b = zQlite.setTable("peserta").store(values);
            if (b) {
                Toast.makeText(getApplicationContext(), "Berhasil Tersimpan", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Gagal Tersimpan", Toast.LENGTH_SHORT).show();
            }

        }


    }
}
