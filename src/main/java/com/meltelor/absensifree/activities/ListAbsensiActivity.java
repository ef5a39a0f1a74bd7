/*
 * Lists attendance records (absen_master rows) for the division stored in the session, filtered by
 * a year spinner and a month spinner whose values come from the database. awal fills the years,
 * and choosing a year refills the months through setSpinBulan. Choosing a month then reloads the
 * records through setAdapterR, so data flows year to month to list. awal runs in onCreate and
 * again in onResume, so coming back from another screen rebuilds both spinners. The floating
 * button opens AddAbsensiActivity only when the division already has members, and otherwise points
 * the user to MemberActivity.
 */
package com.meltelor.absensifree.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.adapter.AbsenAdapter;
import com.meltelor.absensifree.adapter.callBack.RecyclerViewListener;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.androidSimpleTooltip.SimpleTooltip;
import com.meltelor.absensifree.lib.dialog.DialogImottt;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AbsenModel;

import java.util.ArrayList;
import java.util.List;

public class ListAbsensiActivity extends AppCompatActivity implements RecyclerViewListener {
    @BindView(R.id.edit_bulan)
    Spinner editBulan;
    @BindView(R.id.edit_tahun)
    Spinner editTahun;
    @BindView(R.id.recycler_lis_absen)
    RecyclerView recyclerLisAbsen;
    @BindView(R.id.flAddAbsensi)
    FloatingActionButton flAddAbsensi;
    private ZQlite zQlite;
    private Sessioning sessioning;
    /**
     * Holds the rows of the latest month query. It is replaced on every month selection.
     */
    private List<AbsenModel> list;
    private AbsenAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_absensi);
        ButterKnife.bind(this);
        getSupportActionBar().setElevation(0);
        zQlite = ZQlite.bind(this);
        sessioning = Sessioning.instance(this);
        awal();
    }

    private void awal() {
        // When the division has no years, nothing below runs. No adapter or listener is set and
        // the list stays empty.
        ArrayList<String> tahun = zQlite.find().findTahunDevisiSubstr(sessioning.getIntentDevisi());
        if (tahun.size() > 0) {
            // Copies the query result item by item into a fresh list that backs the spinner
            // adapter.
            ArrayList<String> tahunList = new ArrayList<>();
            for (int i = 0; i < tahun.size(); i++) {
                tahunList.add(tahun.get(i));
            }
            ArrayAdapter tahunAdapter = new
                    ArrayAdapter(this, R.layout.imot_spinner_small, tahunList);
            editTahun.setAdapter(tahunAdapter);
            // Fills the months for the first year immediately, before the listeners are attached.
            setSpinBulan();
            editTahun.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    setSpinBulan();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            editBulan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    setAdapterR();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    private void setAdapterR() {
        // The spinner shows month names, so the selection is converted with the pattern pair MMMM
        // to MM, the reverse of the conversion in setSpinBulan.
        String bln = Tools.changeDateFormat(editBulan.getSelectedItem().toString(), "MMMM", "MM");
        // Column and value pairs: the division id, the month compared with characters 4 to 5 of
        // tanggal_absen, and the year compared with characters 7 to 10. SQLite's substr counts
        // from 1, so this matches dates stored day first with single-character separators.
        String[] whr = new String[]{
                "id_devisi",
                sessioning.getIntentDevisi(),
                "substr(absen_master.tanggal_absen,4,2)",
                bln,
                "substr(absen_master.tanggal_absen,7,4)",
                editTahun.getSelectedItem().toString()
        };
        list = zQlite.find().findAbsenMaster(whr);
        // Any exception while building or filling the list is only logged, so the screen keeps
        // whatever it showed before.
        try {
            if (list.size() > 0) {
                // A new adapter and layout are created on every month change rather than reusing
                // the old adapter.
                adapter = new AbsenAdapter(this, sessioning, zQlite, this);
                Tools.setRecycleView(recyclerLisAbsen, this, 1);
                recyclerLisAbsen.setAdapter(adapter);
                adapter.updateData(list);
            } else {
                // With no records, a tooltip anchored above the add button prompts the user to
                // create one.
                new SimpleTooltip.Builder(this)
                        .anchorView(flAddAbsensi)
                        .text("Tidak ada data, klik tombol ini untuk menambahkan data baru")
                        .gravity(Gravity.TOP)
                        .animated(true)
                        .transparentOverlay(false)
                        .build()
                        .show();
            }
        } catch (Exception e) {
            Log.i("autolog", "e: " + e);
        }
    }

    private void setSpinBulan() {
        // Months are queried for the selected division and year. They come back in the MM form and
        // are converted to full names for display.
        ArrayList<String> bln = zQlite.find().findBulanDevisiSubstr(new String[]{
                sessioning.getIntentDevisi(),
                editTahun.getSelectedItem().toString()});
        ArrayList<String> blnArray = new ArrayList<>();
        for (int i = 0; i < bln.size(); i++) {
            blnArray.add(Tools.changeDateFormat(bln.get(i), "MM", "MMMM"));
        }
        ArrayAdapter blnAdapter = new ArrayAdapter(this, R.layout.imot_spinner_small, blnArray);
        editBulan.setAdapter(blnAdapter);
    }

    /**
     * Required by RecyclerViewListener. Row taps have no effect on this screen.
     */
    @Override
    public void onRowClicked(int position) {

    }

    @Override
    public void onRowLongClicked(int position) {

    }

    @OnClick(R.id.flAddAbsensi)
    public void onViewClicked() {
        // Adding attendance needs at least one member (peserta row) in the division.
        if (zQlite.find().findPeserta(new String[]{"id_devisi", sessioning.getIntentDevisi()}).size() > 0) {
            startActivity(new Intent(this, AddAbsensiActivity.class));
        } else {
            String pesan = "Peserta";
            // The session's user type picks the word in the message: "1" gives Karyawan, "2" gives
            // Siswa, and any other value keeps Peserta.
            if (sessioning.getIntentUser().equals("1")) {
                pesan = "Karyawan";
            } else if (sessioning.getIntentUser().equals("2")) {
                pesan = "Siswa";
            }
            DialogImottt.Bind(this).showInfo("Data " + pesan +
                            " Kosong\nSilahkan menambahkan " + pesan + " terlebih dahulu",
                    dialog -> {
                        dialog.dismiss();
                        // Closing the dialog takes the user straight to the member screen to add
                        // someone.
                        startActivity(new Intent(this, MemberActivity.class));
                    });
        }
    }

    @Override
    protected void onResume() {
        // awal runs before super.onResume. On first launch it has already run in onCreate, so the
        // spinners are built twice.
        awal();
        super.onResume();
    }
}
