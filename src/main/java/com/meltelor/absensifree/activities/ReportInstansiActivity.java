/*
 * Shows an attendance report for one entry picked from the session, chosen through a chain of
 * spinners: year, then month, day and hour, then a filter. Each spinner's selection listener fills
 * the next spinner from ZQlite queries; the hour spinner's listener builds the shared `param` key
 * and sets up the filter. The filter listener loads the rows into the RecyclerView and then calls
 * createAtas, which fills in the summary percentages. The menu's PDF action reuses `list`, `param`
 * and the summary texts, so it only has data once the whole chain has run.
 */
package com.meltelor.absensifree.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.adapter.ReportAdapter;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.pdf.LaporanInstansi;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AbsenModel;
import com.meltelor.absensifree.model.AlasanModel;
import com.meltelor.absensifree.model.JenisModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ReportInstansiActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textTitleReport)
    TextView textTitleReport;
    @BindView(R.id.textHariTgl)
    TextView textHariTgl;
    @BindView(R.id.textValueMasuk)
    TextView textValueMasuk;
    @BindView(R.id.textValueTidakMasuk)
    TextView textValueTidakMasuk;
    @BindView(R.id.textValueAlasan)
    TextView textValueAlasan;
    @BindView(R.id.recyclerReportInstansi)
    RecyclerView recyclerReportInstansi;
    @BindView(R.id.textLabelMasuk)
    TextView textLabelMasuk;
    @BindView(R.id.textLabelTidakMasuk)
    TextView textLabelTidakMasuk;
    @BindView(R.id.spinReportHari)
    Spinner spinReportHari;
    @BindView(R.id.spinReportBulan)
    Spinner spinReportBulan;
    @BindView(R.id.spinReportTahun)
    Spinner spinReportTahun;
    @BindView(R.id.spinFilter)
    Spinner spinFilter;
    @BindView(R.id.spinReportJam)
    Spinner spinReportJam;


    /**
     * Raw result of checkSelfPermission; it stays 0 below API 23, where no runtime check is made.
     */
    private int grantedStorage;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int IMOT = 200;

    private ProgressDialog progressDialog;
    private Sessioning sessioning;
    private ZQlite zQlite;
    /**
     * Unfiltered rows for the current `param`, used only by createAtas for the summary counts.
     */
    private List<AbsenModel> absenModelList;
    private ReportAdapter adapter;
    /**
     * Rows matching the current filter; shown in the list and handed to the PDF export. It stays
     * null until the filter spinner has fired.
     */
    private List<AbsenModel> list;

    /**
     * These are fields rather than locals because the Rx lambdas increment them, and Java lambdas
     * cannot assign captured local variables.
     */
    private double masuk, tidakMasuk = 0.0d, alasan;
    /**
     * `param` is the date-hour key built by setRecycler and read by later queries. `total` is the
     * row count as text, reused in every summary line.
     */
    private String param, namaDev, total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_instansi);

        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        setSupportActionBar(toolbar);
        Tools.setCustomActionBar2(getSupportActionBar());

        checkPermission();

        sessioning = Sessioning.instance(this);
        zQlite = ZQlite.bind(this);
        // Takes the first row whose id equals the session's intent user. An empty result makes
        // get(0) throw IndexOutOfBoundsException.
        JenisModel jenisModel = zQlite.find().findJenis(new String[]{"id", sessioning.getIntentUser()}).get(0);
        namaDev = jenisModel.nama;
        textTitleReport.setText("Report " + namaDev);

        // Spinners cascade: year -> month -> day -> hour -> filter
        ArrayList arrayTahun = zQlite.find().findTahunPerISubstr(sessioning.getIntentUser());
        // With no years found, no adapter or listener is set, so the rest of the chain never runs
        // and the screen stays without data.
        if (arrayTahun.size() > 0) {
            ArrayList<Object> arrayList = new ArrayList<>();
            for (int i = 0; i < arrayTahun.size(); i++) {
                arrayList.add(arrayTahun.get(i));
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.imot_spinner, arrayList);
            spinReportTahun.setAdapter(arrayAdapter);
            // Android fires onItemSelected for a spinner's initial selection once it is laid out,
            // so the cascade runs down to the list without any user tap.
            spinReportTahun.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    setBulan();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

    }

    /**
     * Recomputes the summary for the current `param`: the counts of status "0" and "1" as
     * percentages of all rows, plus one line per reason from findAlasan. It must run after
     * setRecycler has set `param`.
     */
    private void createAtas() {

        // Reset on each call, because the counters are fields and would otherwise build up over
        // repeated filter selections.
        masuk = 0.0d;
        tidakMasuk = 0.0d;

        textHariTgl.setText(spinReportHari.getSelectedItem().toString() + " " + spinReportBulan.getSelectedItem().toString() + " " + spinReportTahun.getSelectedItem().toString() + " " + spinReportJam.getSelectedItem().toString());
        absenModelList = zQlite.find().findAbsenJoinPerISubstr(new String[]{param, sessioning.getIntentUser()});

        if (absenModelList.size() > 0) {

            // Without a scheduler these subscriptions run synchronously, so both counts are final
            // before the percentages below are computed.
            Observable.fromIterable(absenModelList).filter(r -> r.status.equals("1")).subscribe(t -> tidakMasuk++);
            Observable.fromIterable(absenModelList).filter(r -> r.status.equals("0")).subscribe(t -> masuk++);
            textValueAlasan.setText(absenModelList.get(0).alasan);

            double pMasuk, ptMasuk;
            // Worked example: 3 rows with status "0" out of 4 gives pMasuk = 3 / 4 * 100 = 75.0
            // and ptMasuk from the remaining status-"1" rows. The divisor is never zero because
            // this branch requires a non-empty list.
            pMasuk = (masuk / absenModelList.size()) * 100;
            ptMasuk = (tidakMasuk / absenModelList.size()) * 100;

            total = String.valueOf(absenModelList.size());
            textValueMasuk.setText(Tools.setFormatNormal(pMasuk) + "% (" + Tools.setFormatNormal(masuk) + "/" + total + ")");
            textValueTidakMasuk.setText(Tools.setFormatNormal(ptMasuk) + "% (" + Tools.setFormatNormal(tidakMasuk) + "/" + total + ")");

            List<AlasanModel> arrayAlasan = zQlite.find().findAlasan(new String[]{"id_jenis", sessioning.getIntentUser()});

            // Builds one line per reason: the first iteration replaces the text set above, and
            // each later one appends after a newline.
            for (int i = 0; i < arrayAlasan.size(); i++) {
                alasan = 0.0d;
                // Copied into an effectively final local so the filter lambda can capture the loop
                // index.
                int finalI = i;
                Observable.fromIterable(absenModelList).filter(a -> a.alasan.equals(arrayAlasan.get(finalI).id)).subscribe(n -> alasan++);
                double palasan = (alasan / absenModelList.size()) * 100;
                if (i == 0) {
                    textValueAlasan.setText("* " + arrayAlasan.get(i).alasan + " : " + Tools.setFormatNormal(palasan) + "% (" + Tools.setFormatNormal(alasan) + "/" + total + ")");
                } else {
                    textValueAlasan.setText(textValueAlasan.getText().toString() + "\n* " + arrayAlasan.get(i).alasan + " : " + Tools.setFormatNormal(palasan) + "% (" + Tools.setFormatNormal(alasan) + "/" + total + ")");
                }
            }

        } else {
            // Reached when nothing was recorded for the selected slot; the second label and the
            // reason text are hidden.
            textLabelMasuk.setText("Belum melakukan absen");
            textLabelTidakMasuk.setVisibility(View.GONE);
            textValueAlasan.setVisibility(View.GONE);
        }

    }

    /**
     * Builds `param` as year-MM-day followed by a space and the hour item. It then replaces the
     * filter spinner's items, so its initial selection ("Semua") loads the list.
     */
    private void setRecycler() {

        // The month spinner shows names, so the name is converted back to the "MM" form the
        // queries expect, the reverse of setBulan's mapping.
        String bulan = Tools.changeDateFormat(spinReportBulan.getSelectedItem().toString(), "MMMM", "MM");
        param = spinReportTahun.getSelectedItem().toString() + "-" + bulan + "-" + spinReportHari.getSelectedItem().toString() + " " + spinReportJam.getSelectedItem().toString();

        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add("Semua");
        arrayList.add("Masuk");
        arrayList.add("Tidak Masuk");

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.imot_spinner, arrayList);
        spinFilter.setAdapter(arrayAdapter);
        spinFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                String item = spinFilter.getSelectedItem().toString();

                // "Masuk" queries status "0" and "Tidak Masuk" queries status "1", the same codes
                // createAtas counts. Any other item loads every row for `param`.
                if (item.equals("Masuk")) {
                    list = zQlite.find().findAbsenJoinPerIDateStatusSubstr(new String[]{param, sessioning.getIntentUser(), "0"});
                } else if (item.equals("Tidak Masuk")) {
                    list = zQlite.find().findAbsenJoinPerIDateStatusSubstr(new String[]{param, sessioning.getIntentUser(), "1"});
                } else {
                    list = zQlite.find().findAbsenJoinPerIDateSubstr(new String[]{param, sessioning.getIntentUser()});
                }

                Tools.setRecycleView(recyclerReportInstansi, ReportInstansiActivity.this, 1);
                // A new adapter is attached on each selection before the rows are given to it.
                adapter = new ReportAdapter(ReportInstansiActivity.this);
                recyclerReportInstansi.setAdapter(adapter);
                adapter.updateData(list);

                createAtas();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setBulan() {

        // Months for the selected year come back as "MM" strings and are shown as month names.
        ArrayList<String> arrayBulan = zQlite.find().findBulanPerISubstr(new String[]{sessioning.getIntentUser(), spinReportTahun.getSelectedItem().toString()});

        if (arrayBulan.size() > 0) {
            ArrayList<Object> arrayList = new ArrayList<>();
            for (int i = 0; i < arrayBulan.size(); i++) {
                arrayList.add(Tools.changeDateFormat(arrayBulan.get(i), "MM", "MMMM"));
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.imot_spinner, arrayList);
            spinReportBulan.setAdapter(arrayAdapter);
            spinReportBulan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    setHari();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    private void setHari() {

        String bulan = Tools.changeDateFormat(spinReportBulan.getSelectedItem().toString(), "MMMM", "MM");
        // Days are queried for the user, year and numeric month; each selection then refreshes the
        // hour spinner.
        ArrayList arrayHari = zQlite.find().findDayPerISubstr(new String[]{sessioning.getIntentUser(), spinReportTahun.getSelectedItem().toString(), bulan});

        if (arrayHari.size() > 0) {
            ArrayList<Object> arrayList = new ArrayList<>();
            for (int i = 0; i < arrayHari.size(); i++) {
                arrayList.add(arrayHari.get(i));
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.imot_spinner, arrayList);
            spinReportHari.setAdapter(arrayAdapter);
            spinReportHari.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    setJam();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    private void setJam() {
        String month = Tools.changeDateFormat(spinReportBulan.getSelectedItem().toString(), "MMMM", "MM");
        // Hours are narrowed by user, year, month and day. The selected value becomes the last
        // part of `param` in setRecycler.
        ArrayList arrayHari = zQlite.find().findClockPerISubstr(new String[]{sessioning.getIntentUser(), spinReportTahun.getSelectedItem().toString(), month, spinReportHari.getSelectedItem().toString()});

        if (arrayHari.size() > 0) {
            ArrayList<Object> arrayList = new ArrayList<>();
            for (int i = 0; i < arrayHari.size(); i++) {
                arrayList.add(arrayHari.get(i));
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.imot_spinner, arrayList);
            spinReportJam.setAdapter(arrayAdapter);
            spinReportJam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    setRecycler();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_instansi, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_pdf:
                // Needs the filter to have run and returned rows; otherwise only a toast is shown.
                // The string array passes the name, the date-hour key and both summary texts in
                // that order.
                if (list != null && list.size() > 0) {
                    String[] strings = new String[]{namaDev, param, textValueMasuk.getText().toString(), textValueTidakMasuk.getText().toString()};
                    new LaporanInstansi(this, progressDialog, list, zQlite, strings).execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Data Kosong", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        // Every item, including action_pdf, still reaches the superclass, whose return value is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    private void checkPermission() {

        grantedStorage = 0;
        // Runtime permission checks exist only from API 23 (M). On older versions the permission
        // comes from the manifest, so no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            grantedStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (grantedStorage != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, IMOT);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case IMOT:
                // A grant needs no further action. A denial or an empty result, for example a
                // cancelled dialog, only shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "Tidak diijinkan mengakses External storage", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    public void recyclerClick(AbsenModel absenModel, int i) {

    }
}
