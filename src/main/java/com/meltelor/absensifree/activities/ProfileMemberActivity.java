/*
 * Shows one member's profile, read from a JSON string held by Sessioning, and lets the user edit
 * name, gender, birth date and address and write them back to the "peserta" table through ZQlite.
 * It also lists the member's attendance records by the years and months that ZQlite finds for that
 * member. onCreate must call setAwal before anything reads model, because the year query, the list
 * adapter, the save and the PDF report all use model.id. The year spinner drives setAdapterR,
 * which rebuilds the list and refreshes bulan, and the PDF menu action later passes bulan to
 * LaporanPeserta. A dialog of three spinners builds the birth date text in day-month-year order.
 */
package com.meltelor.absensifree.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.adapter.ProfileMemberAdapter;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.ZSnack;
import com.meltelor.absensifree.lib.dialog.DialogImottt;
import com.meltelor.absensifree.lib.pdf.LaporanPeserta;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.PesertaModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Views are assigned by ButterKnife.bind through ProfileMemberActivity_ViewBinding. The records
 * card and its list appear only when the member has at least one year of records.
 */
public class ProfileMemberActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.editProfilNI)
    EditText editProfilNI;
    @BindView(R.id.editProfilNama)
    EditText editProfilNama;
    @BindView(R.id.editProfilJekel)
    EditText editProfilJekel;
    @BindView(R.id.editProfilTglLhr)
    EditText editProfilTglLhr;
    @BindView(R.id.editProfilAlamat)
    EditText editProfilAlamat;
    @BindView(R.id.textBtnUbahMember)
    TextView textBtnUbahMember;
    @BindView(R.id.recyclerProfileMember)
    RecyclerView recyclerProfileMember;
    /**
     * Bound to the view id spinBulan, but its items are the year strings from findTahunSubstr.
     * setAdapterR and the PDF report both read its selected item as the year.
     */
    @BindView(R.id.spinBulan)
    Spinner spinTahun;
    @BindView(R.id.cardAbsenPeserta)
    CardView cardAbsenPeserta;

    /**
     * Fields checked by Tools.editTextValidation before saving. Only editProfilNama is added.
     */
    private ArrayList<EditText> editTexts = new ArrayList<>();
    private Sessioning sessioning;
    private PesertaModel model;
    private ZQlite zQlite;
    /**
     * tahun is filled once in onCreate and decides whether onCreateOptionsMenu shows the report
     * menu. bulan is replaced on every setAdapterR call and always holds the months of the
     * currently selected year.
     */
    private ArrayList<String> tahun, bulan;
    private ProfileMemberAdapter adapter;
    /**
     * A new dialog is created for each report request and handed to LaporanPeserta.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_member);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Tools.setCustomActionBar2(getSupportActionBar());

        sessioning = Sessioning.instance(this);
        zQlite = ZQlite.bind(this);
        // Must run before the year query below, because it assigns model.
        setAwal();
        editTexts.add(editProfilNama);

        tahun = zQlite.find().findTahunSubstr(new String[]{model.id});
        // With no years, the card stays hidden, the spinner gets no adapter or listener, and
        // setAdapterR is never called.
        if(tahun.size() > 0){
            cardAbsenPeserta.setVisibility(View.VISIBLE);
            ArrayList<String> l = new ArrayList<String>();
            // Copies each year into l one by one, so the spinner is backed by l rather than by
            // tahun.
            for(int j = 0; j < tahun.size(); j++){
                l.add(tahun.get(j));
            }

            ArrayAdapter<String> a = new ArrayAdapter<String>(this,R.layout.imot_spinner, l);
            spinTahun.setAdapter(a);
            // The spinner adapter is set first, so getSelectedItem inside setAdapterR returns the
            // first year rather than null.
            setAdapterR();

            // With focus and nested scrolling disabled, the list scrolls with the enclosing layout
            // instead of taking focus or scrolling on its own.
            recyclerProfileMember.setFocusable(false);
            recyclerProfileMember.setNestedScrollingEnabled(false);

            spinTahun.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    setAdapterR();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }else{
            cardAbsenPeserta.setVisibility(View.GONE);
        }
        editProfilNI.requestFocus();
        hideKeyboard();
    }

    /**
     * Queries the months using the array {year, id} but loads the adapter with {id, year}; each
     * call order is kept as the callee takes it. It requires a selected spinner item and builds a
     * fresh ProfileMemberAdapter on every selection change.
     */
    private void setAdapterR(){
        String[] tb = {spinTahun.getSelectedItem().toString(),model.id};
        bulan = zQlite.find().findBulanSubstr(tb);
        adapter = new ProfileMemberAdapter(ProfileMemberActivity.this, zQlite);
        Tools.setRecycleView(recyclerProfileMember,this,1);
        recyclerProfileMember.setAdapter(adapter);
        adapter.updateData(new String[]{model.id, spinTahun.getSelectedItem().toString()}, bulan);
    }

    /**
     * Gender maps the stored "L" to "Laki-Laki" and any other value to "Perempuan". onViewClicked
     * applies the reverse mapping. editProfilNI is never filled here.
     */
    private void setAwal() {
        model = new Gson().fromJson(sessioning.getIntentMember(), PesertaModel.class);
        editProfilNama.setText(model.nama);
        editProfilAlamat.setText(model.alamat);
        editProfilJekel.setText(model.jenis_kelamin.equals("L") ? "Laki-Laki" : "Perempuan");
        editProfilTglLhr.setText(model.tanggal_lahir);

        editProfilJekel.setOnClickListener(view -> {
            final CharSequence[] option = {"Laki-Laki", "Perempuan"};
            AlertDialog.Builder a = new AlertDialog.Builder(this);
            a.setTitle("Pilih Jenis Kelamin");
            // Writes whichever of the two options was tapped into the field. Nothing is saved
            // until onViewClicked runs.
            a.setItems(option, (dialogInterface, i) -> {
                if (option[i].equals("Laki-Laki")){
                    editProfilJekel.setText("Laki-Laki");
                }else if(option[i].equals("Perempuan")){
                    editProfilJekel.setText("Perempuan");
                }
            });
            a.show();
        });
    }

    @OnClick(R.id.textBtnUbahMember)
    public void onViewClicked() {
        // Only editProfilNama is validated, so an empty address or birth date is still saved as an
        // empty string.
        if(Tools.editTextValidation(editTexts)){
            Map<String, String> values = new HashMap<>();
            // id_devisi comes from the session, not from the member JSON.
            values.put("id_devisi", sessioning.getIntentDevisi());
            values.put("nama", editProfilNama.getText().toString());
            values.put("tanggal_lahir", editProfilTglLhr.getText().toString());
            values.put("alamat", editProfilAlamat.getText().toString());
            // "Laki-Laki" is stored as "L"; any other text is stored as "P".
            values.put("jenis_kelamin", editProfilJekel.getText().toString().equals("Laki-Laki") ? "L" : "P");

            Map<String, String> where = new HashMap<>();
            where.put("id", model.id);
            // Updates only the row whose id equals model.id. The boolean result picks the message,
            // and the keyboard is hidden in both branches.
            if(zQlite.setTable("peserta").setWhere(where).update(values)){
                hideKeyboard();
                ZSnack.init(toolbar).setMessage("Berhasil diubah").setMargin(10, 10, 10, 10).show();
            }else{
                hideKeyboard();
                ZSnack.init(toolbar).setMessage("Gagal diubah").setMargin(10, 10, 10, 10).show();
            }
        }
    }

    private void hideKeyboard(){
        Tools.hideKeyboard(this, editProfilNI);
        Tools.hideKeyboard(this, editProfilNama);
        Tools.hideKeyboard(this, editProfilAlamat);
    }

    @OnClick(R.id.editProfilTglLhr)
    public void onViewClicked2() {
        // The dialog has no cancel, so it closes only through the OK button.
        DialogImottt.Bind(this)
                .setRes(R.layout.dialog_tgl_lhr)
                .setStyle(R.style.dialog_imot_full)
                .showWithStyleTransNoCancelCenter((dialog, view) -> {

                    final Spinner tgl = view.findViewById(R.id.spinTgl);
                    final Spinner bln = view.findViewById(R.id.spinBln);
                    final Spinner thn = view.findViewById(R.id.spinThn);
                    Button ok = view.findViewById(R.id.btnOk);

                    // getIntentTahun must hold two integers joined by '-'. Without a '-', the
                    // sp[1] read throws ArrayIndexOutOfBoundsException, and a non-numeric part
                    // throws NumberFormatException. If the start is greater than the end, the year
                    // list is empty.
                    String[] sp = sessioning.getIntentTahun()
                            .split("-");

                    int startTahun = Integer.parseInt(sp[0]);
                    int endTahun = Integer.parseInt(sp[1]);


                    ArrayList<String> tahun = new ArrayList<>();
                    while (startTahun <= endTahun){
                        tahun.add(String.valueOf(startTahun));
                        startTahun++;
                    }

                    thn.setAdapter(new ArrayAdapter<>(this, R.layout.imot_spinner, tahun));

                    ArrayList<String> bulan = new ArrayList<>();
                    // Builds "01" to "12": a=9 becomes "09", a=10 stays "10".
                    for(int a = 1; a < 13; a++){
                        String b = String.valueOf(a);
                        bulan.add(b.length() > 1 ? b : "0" + b);
                    }

                    bln.setAdapter(new ArrayAdapter<>(this, R.layout.imot_spinner, bulan));

                    // The day spinner is rebuilt each time a month is chosen, including the first
                    // selection after the adapter is set. The day list depends only on the month,
                    // never on the chosen year.
                    bln.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            String bulanDipilih = bln.getSelectedItem().toString();
                            ArrayList<String> tanggal = new ArrayList<>();
                            // number of days in the selected month; February allows 29
                            int lastDay = 0;
                            // lastDay stays 0 only for a month string outside "01"–"12", which
                            // this list never holds.
                            if(bulanDipilih.equals("01") || bulanDipilih.equals("03") ||
                                    bulanDipilih.equals("05") || bulanDipilih.equals("07") ||
                                    bulanDipilih.equals("08")|| bulanDipilih.equals("10") ||
                                    bulanDipilih.equals("12")){
                                lastDay = 31;
                            }else if(bulanDipilih.equals("02")){
                                lastDay = 29;
                            }else if(bulanDipilih.equals("04") || bulanDipilih.equals("06") ||
                                    bulanDipilih.equals("09") || bulanDipilih.equals("11")){
                                lastDay = 30;
                            }

                            // Days are padded like months, so 1 becomes "01" and 31 stays "31".
                            for(int a = 1; a <= lastDay; a++){
                                String c = String.valueOf(a);
                                tanggal.add(c.length() > 1 ? c : "0" + c);
                            }

                            ArrayAdapter a = new ArrayAdapter<>(
                                    ProfileMemberActivity.this,
                                    R.layout.imot_spinner, tanggal);
                            tgl.setAdapter(a);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    ok.setOnClickListener(v -> {
                        // Produces day-month-year text. For example, day "05", month "03" and year
                        // Y give "05-03-Y".
                        editProfilTglLhr.setText(
                                tgl.getSelectedItem().toString() + "-" +
                                        bln.getSelectedItem().toString() + "-" +
                                        thn.getSelectedItem().toString());
                        dialog.dismiss();
                    });
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // tahun is already set in onCreate when the menu is built; with no years, no menu is
        // inflated.
        if (tahun.size() > 0) {
            getMenuInflater().inflate(R.menu.menu_instansi, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_pdf) {
            progressDialog = new ProgressDialog(this);
            // The report receives the months of the current year and, in this order: id,
            // model.nama, the selected year, then the gender, birth date and address as currently
            // shown on screen, which may include unsaved edits.
            new LaporanPeserta(this, progressDialog, bulan,
                    zQlite, new String[] {model.id, model.nama,
                    spinTahun.getSelectedItem().toString(),
                    editProfilJekel.getText().toString(),
                    editProfilTglLhr.getText().toString(),
                    editProfilAlamat.getText().toString()})
                    .execute();
        }
        // Falls through to super for every item, including after the report starts.
        return super.onOptionsItemSelected(item);
    }
}
