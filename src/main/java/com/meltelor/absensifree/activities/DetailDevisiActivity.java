/*
 * Shows one devisi, whose JSON is read from Sessioning and parsed with Gson, in one of two modes
 * picked by the int extra "data". With 0 it shows attendance: spinTahun is filled from the values
 * stored for this devisi, and spinBulan from the months stored under the chosen spinTahun value.
 * setAdapterR then loads the matching absen rows and this devisi's peserta into the list, and
 * those same two lists are what the PDF menu action prints. Any other value shows the detail card,
 * where the name can be edited and written back to the devisi table.
 */
package com.meltelor.absensifree.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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
import com.meltelor.absensifree.adapter.DetailDevisiAdapter;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.ZSnack;
import com.meltelor.absensifree.lib.pdf.LaporanDevisi;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AbsenModel;
import com.meltelor.absensifree.model.DevisiModel;
import com.meltelor.absensifree.model.PesertaModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailDevisiActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.editDevisiNama)
    EditText editDevisiNama;
    @BindView(R.id.recyclerDetailDevisi)
    RecyclerView recyclerDetailDevisi;
    @BindView(R.id.spinBulan)
    Spinner spinBulan;
    @BindView(R.id.spinTahun)
    Spinner spinTahun;

    @BindView(R.id.cardAbsenDevisi)
    CardView cardAbsenDevisi;
    @BindView(R.id.cardDetail)
    CardView cardDetail;
    @BindView(R.id.textTitle)
    TextView textTitle;

    private DevisiModel devisiModel;
    /**
     * Fields checked by Tools.editTextValidation before a rename; only the name field is ever
     * added.
     */
    private ArrayList<EditText> editTexts = new ArrayList<>();
    private ZQlite zQlite;
    private Sessioning sessioning;

    private DetailDevisiAdapter adapter;
    /**
     * pesertaModels and absenModels are replaced on each setAdapterR call and read by the PDF
     * action, so they hold the rows for the current spinner choice once setAdapterR has run.
     */
    private List<PesertaModel> pesertaModels;
    private List<AbsenModel> absenModels;

    /**
     * Mode from the "data" extra; 0, which is also the default when the extra is absent, selects
     * the attendance view and the PDF menu.
     */
    private int data;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_devisi);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        sessioning = Sessioning.instance(this);
        zQlite = ZQlite.bind(this);
        devisiModel = new Gson().fromJson(sessioning.getIntentDevisiData(), DevisiModel.class);
        Tools.setCustomActionBar2(getSupportActionBar());

        editDevisiNama.setText(devisiModel.nama_devisi);
        editTexts.add(editDevisiNama);

        try {
            data = getIntent().getIntExtra("data", 0);
        } catch (Exception e) {
            data = 0;
        }

        Log.i("autolog", "data: " + data);
        if (data == 0) {
            cardDetail.setVisibility(View.GONE);
            cardAbsenDevisi.setVisibility(View.VISIBLE);
            ArrayList<String> tahuns = zQlite.find().findTahunDevisiSubstr(devisiModel.id);

            // With no stored values for this devisi there is nothing to pick, so the screen shows
            // a toast and closes.
            if (tahuns.size() > 0) {
                textTitle.setText(devisiModel.nama_devisi);
                cardAbsenDevisi.setVisibility(View.VISIBLE);
                ArrayList<String> sp = new ArrayList<>();
                for (int i = 0; i < tahuns.size(); i++) {
                    sp.add(tahuns.get(i));
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.imot_spinner, sp);
                spinTahun.setAdapter(adapter);

                // The first load happens here directly, before the listeners are attached.
                // setSpinBulan must run before setAdapterR because setAdapterR reads the selected
                // month.
                setSpinBulan();
                setAdapterR();

                // A new spinTahun choice changes which months exist, so the month list is rebuilt
                // before the rows are reloaded.
                spinTahun.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        setSpinBulan();
                        setAdapterR();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                spinBulan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        setAdapterR();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            } else {
                cardAbsenDevisi.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Data Kosong", Toast.LENGTH_SHORT).show();
                finish();
            }

        } else {
            cardAbsenDevisi.setVisibility(View.GONE);
            cardDetail.setVisibility(View.VISIBLE);
        }


    }

    private void setSpinBulan() {
        // Months come back in "MM" form for this devisi id and the selected spinTahun value, and
        // are shown converted with the "MM" to "MMMM" patterns. setAdapterR applies the reverse
        // patterns, so a stored "03" is shown by name and queried as "03" again.
        ArrayList<String> bulans = zQlite.find().findBulanDevisiSubstr(new String[]{devisiModel.id, spinTahun.getSelectedItem().toString()});

        ArrayList<String> ms = new ArrayList<>();
        for (int i = 0; i < bulans.size(); i++) {
            ms.add(Tools.changeDateFormat(bulans.get(i), "MM", "MMMM"));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.imot_spinner, ms);
        spinBulan.setAdapter(adapter);
    }

    private void setAdapterR() {
        // A new adapter bound to this devisi id is built on each call and is given both lists
        // after the queries below.
        adapter = new DetailDevisiAdapter(devisiModel.id, zQlite);
        Tools.setRecycleView(recyclerDetailDevisi, this, 1);
        recyclerDetailDevisi.setAdapter(adapter);

        String bulan = Tools.changeDateFormat(spinBulan.getSelectedItem().toString(), "MMMM", "MM");
        // Query arguments are, in order, the spinTahun value, the devisi id and the two-digit
        // month.
        absenModels = zQlite.find().findAbsenJoinPerDSubstr(new String[]{spinTahun.getSelectedItem().toString(), devisiModel.id, bulan});
        pesertaModels = zQlite.find().findPeserta(new String[]{"id_devisi", devisiModel.id});

        adapter.updateData(pesertaModels, absenModels);

    }


    @OnClick(R.id.textBtnUbahDevisi)
    public void onViewClicked() {

        // Only the name field is validated; when validation fails nothing is written.
        if (Tools.editTextValidation(editTexts)) {
            Map<String, String> isi = new HashMap<>();
            isi.put("nama_devisi", editDevisiNama.getText().toString());

            Map<String, String> where = new HashMap<>();
            where.put("id", devisiModel.id);

            // Updates the devisi row whose id matches. In either outcome the keyboard is hidden
            // and a snackbar reports the result.
            if (zQlite.setTable("devisi").setWhere(where).update(isi)) {
                Tools.hideKeyboard(this, editDevisiNama);
                ZSnack.init(toolbar).setMessage("Berhasil diubah").setMargin(10, 10, 10, 10).show();
            } else {
                Tools.hideKeyboard(this, editDevisiNama);
                ZSnack.init(toolbar).setMessage("Gagal diubah").setMargin(10, 10, 10, 10).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The PDF menu exists only in mode 0, so the action below is never reached in detail mode,
        // where the peserta and absen lists are never loaded.
        if (data == 0) {
            getMenuInflater().inflate(R.menu.menu_instansi, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_pdf) {
            progressDialog = new ProgressDialog(DetailDevisiActivity.this);
            // Report meta is the devisi name, then the selected month name and spinTahun value
            // joined by one space.
            String[] meta = new String[]{devisiModel.nama_devisi, spinBulan.getSelectedItem().toString() + " " + spinTahun.getSelectedItem().toString()};
            LaporanDevisi laporanDevisi = new LaporanDevisi(this, progressDialog, pesertaModels, absenModels, zQlite, meta);
            laporanDevisi.execute();
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
