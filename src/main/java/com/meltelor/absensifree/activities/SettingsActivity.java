/*
 * Lets the user manage a per-user list of alasan entries stored in the local database, and edit
 * two values kept in the Sessioning store: a start-end year range and a cuti count. onCreate binds
 * the views, fills the fields from Sessioning, loads the list through setRecycler, and attaches
 * text watchers that show or hide each save button as the user types. The click handlers check the
 * input first. They then either write a row to the settings_alasan table or write a value back
 * into Sessioning. Adding an entry reloads the list so the new row appears.
 */
package com.meltelor.absensifree.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.adapter.AlasanAdapter;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AlasanModel;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsActivity extends AppCompatActivity {

    private ZQlite zQlite;
    private Sessioning sessioning;
    /**
     * Holds only editAlasan, which is passed to Tools.editTextValidation before an entry is
     * stored.
     */
    private ArrayList<EditText> editTexts = new ArrayList<>();
    /**
     * editTexts2 and textInputLayouts are parallel lists, start year first and then end year,
     * handed together to Tools.formValidation so each field is checked alongside its own layout.
     */
    private ArrayList<EditText> editTexts2 = new ArrayList<>();
    private ArrayList<TextInputLayout> textInputLayouts = new ArrayList<>();
    @BindView(R.id.recyclerAlasan)
    RecyclerView recyclerAlasan;
    @BindView(R.id.btnAddAlasan)
    Button btnAddAlasan;
    @BindView(R.id.editAlasan)
    EditText editAlasan;
    private AlasanAdapter adapter;
    /**
     * Rows from the last setRecycler query, already handed to the adapter.
     */
    private List<AlasanModel> list;

    @BindView(R.id.editStartYear)
    EditText editStartYear;
    @BindView(R.id.editEndYear)
    EditText editEndYear;
    @BindView(R.id.btnSaveTahun)
    Button btnSaveTahun;
    @BindView(R.id.ilThAwal)
    TextInputLayout ilThAwal;
    @BindView(R.id.ilThAkhir)
    TextInputLayout ilThAkhir;
    @BindView(R.id.cardRecyclerAlasan)
    CardView cardRecyclerAlasan;
    @BindView(R.id.textShowAlasan)
    TextView textShowAlasan;
    @BindView(R.id.editJmlCuti)
    EditText editJmlCuti;
    @BindView(R.id.btnSaveCuti)
    Button btnSaveCuti;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        editTexts.add(editAlasan);

        editTexts2.add(editStartYear);
        editTexts2.add(editEndYear);

        textInputLayouts.add(ilThAwal);
        textInputLayouts.add(ilThAkhir);

        zQlite = ZQlite.bind(this);
        sessioning = Sessioning.instance(this);

        // The session keeps the range as one "start-end" string, the same form onViewClickeds
        // saves, so it must contain a '-' with text on both sides; e.g. "2019-2020" fills the
        // start field with 2019 and the end field with 2020.
        String year[] = sessioning.getIntentTahun().split("-");
        editStartYear.setText(year[0]);
        editEndYear.setText(year[1]);

        editJmlCuti.setText(String.valueOf(sessioning.getCuti()));

        setRecycler();

        // Starts hidden because the alasan field starts empty; the watcher below reveals it once
        // enough text is typed.
        btnAddAlasan.setVisibility(View.INVISIBLE);

        // Each watcher receives text on the main thread and toggles one button; here any non-empty
        // text shows btnSaveCuti, while the alasan and year watchers need at least two characters.
        RxTextView.textChanges(editJmlCuti).map(CharSequence::toString)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (s.length() > 0) {
                        btnSaveCuti.setVisibility(View.VISIBLE);
                    } else {
                        btnSaveCuti.setVisibility(View.INVISIBLE);
                    }
                });

        RxTextView.textChanges(editAlasan).map(CharSequence::toString)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (s.length() > 1) {
                        btnAddAlasan.setVisibility(View.VISIBLE);
                    } else {
                        btnAddAlasan.setVisibility(View.INVISIBLE);
                    }
                });

        RxTextView.textChanges(editStartYear).map(CharSequence::toString)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (s.length() > 1) {
                        btnSaveTahun.setVisibility(View.VISIBLE);
                    } else {
                        btnSaveTahun.setVisibility(View.INVISIBLE);
                    }
                });

        // Both year watchers drive the same button, so its visibility follows whichever field
        // changed last: clearing the end year hides it even while the start year is still filled.
        RxTextView.textChanges(editEndYear).map(CharSequence::toString)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (s.length() > 1) {
                        btnSaveTahun.setVisibility(View.VISIBLE);
                    } else {
                        btnSaveTahun.setVisibility(View.INVISIBLE);
                    }
                });
        // Values are delivered through the main-thread scheduler, so the watchers' first values
        // can arrive after onCreate returns and replace this GONE with VISIBLE or INVISIBLE.
        btnSaveTahun.setVisibility(View.GONE);

    }

    /**
     * Builds a fresh adapter on each call and reloads all settings_alasan rows whose id_jenis
     * equals the session user; runs once at start and again after each successful insert.
     */
    public void setRecycler() {
        adapter = new AlasanAdapter(SettingsActivity.this, zQlite);
        Tools.setRecycleView(recyclerAlasan, SettingsActivity.this, 1);
        recyclerAlasan.setAdapter(adapter);
        list = zQlite.find().findAlasan(new String[]{"id_jenis", sessioning.getIntentUser()});

        Log.i("autolog", "list: " + list.size());
        adapter.updateData(list);
    }

    /**
     * Stores the typed text as a new row keyed by the session user, then hides the keyboard,
     * reloads the list and clears the field; clearing makes the alasan watcher hide btnAddAlasan
     * again. When the store fails, the text is kept so the user can retry.
     */
    @OnClick(R.id.btnAddAlasan)
    public void onViewClicked() {
        if (Tools.editTextValidation(editTexts)) {
            Map<String, String> data = new HashMap<>();
            data.put("id_jenis", sessioning.getIntentUser());
            data.put("alasan", editAlasan.getText().toString());
            if (zQlite.setTable("settings_alasan").store(data)) {
                Tools.hideKeyboard(this, editAlasan);
                Toast.makeText(this.getApplicationContext(), "Berhasil ditambahkan", Toast.LENGTH_SHORT).show();
                setRecycler();
                editAlasan.setText("");
            } else {
                Toast.makeText(this.getApplicationContext(), "Gagal ditambahkan", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Saves the range only when start is strictly below end: 2019 and 2020 store "2019-2020",
     * while 2020 and 2020 put an error on ilThAwal and save nothing.
     */
    @OnClick(R.id.btnSaveTahun)
    public void onViewClickeds() {
        if (Tools.formValidation(editTexts2, textInputLayouts)) {
            int start = Integer.parseInt(editStartYear.getText().toString());
            int end = Integer.parseInt(editEndYear.getText().toString());
            if (start < end) {
                sessioning.setIntentTahun(editStartYear.getText().toString() + "-" + editEndYear.getText().toString());
                Toast.makeText(this.getApplicationContext(), "Berhasil Tersimpan", Toast.LENGTH_SHORT).show();
            } else {
                ilThAwal.setError("Tahun awal harus lebih kecil dari tahun akhir");
            }
        }
    }

    /**
     * Toggles the list card between GONE and VISIBLE and swaps the label to match; any state other
     * than GONE, including INVISIBLE, counts as shown and gets hidden.
     */
    @OnClick(R.id.textShowAlasan)
    public void onViewClickedsa() {
        if (cardRecyclerAlasan.getVisibility() == View.GONE) {
            textShowAlasan.setText("Sembunyikan list alasan");
            cardRecyclerAlasan.setVisibility(View.VISIBLE);
        } else {
            textShowAlasan.setText("Tampilkan list alasan");
            cardRecyclerAlasan.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.btnSaveCuti)
    public void onViewClickedC() {
        // Repeats the watcher's non-empty rule at click time, so an empty field gets an error
        // instead of reaching Integer.parseInt.
        if (editJmlCuti.length() > 0) {
            sessioning.setCuti(Integer.parseInt(editJmlCuti.getText().toString()));
            Toast.makeText(this.getApplicationContext(), "Berhasil Tersimpan", Toast.LENGTH_SHORT).show();
        } else {
            editJmlCuti.setError("Silahkan isi jumlah terlebih dahulu");
        }
    }
}
