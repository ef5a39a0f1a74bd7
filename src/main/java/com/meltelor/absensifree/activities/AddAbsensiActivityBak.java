/*
 * Records one attendance session for the division id held in Sessioning. On creation a background
 * task inserts one absen_temp row per member of that division, and only afterwards does setData
 * load the joined member list into a MemberAbsenAdapter. Row taps, long presses and the "all"
 * checkbox toggle selection in the adapter, but only when reason records exist for the session's
 * user id; otherwise a yes/no dialog offers to open SettingsActivity. dialogAlasan writes a chosen
 * reason and status "1" into one absen_temp row or into every row. Saving writes one absen_master
 * summary row, copies each absen_temp row into absen, clears absen_temp and closes the screen.
 */
package com.meltelor.absensifree.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.adapter.MemberAbsenAdapter;
import com.meltelor.absensifree.adapter.callBack.RecyclerViewListener;
import com.meltelor.absensifree.helper.AsyncCallback;
import com.meltelor.absensifree.helper.AsyncGeneral;
import com.meltelor.absensifree.lib.ChooseDate;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.androidSimpleTooltip.SimpleTooltip;
import com.meltelor.absensifree.lib.dialog.DialogImottt;
import com.meltelor.absensifree.lib.dialog.DialogYesNoCallBack;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AbsenModel;
import com.meltelor.absensifree.model.AlasanModel;
import com.meltelor.absensifree.model.PesertaModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter gets this activity as its listener in setData, and startSupportActionMode(this)
 * makes it the callback of the contextual action bar.
 */
public class AddAbsensiActivityBak extends AppCompatActivity implements ActionMode.Callback, RecyclerViewListener, MemberAbsenAdapter.DialogAlasanListener {
    
    @BindView(R.id.recyclerMemberAbsen)
    RecyclerView recyclerMemberAbsen;
    @BindView(R.id.flSaveAbsen)
    FloatingActionButton flSaveAbsen;
    @BindView(R.id.editDateAbsen)
    EditText editDate;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.checkboxSemua)
    AppCompatCheckBox checkboxSemua;
    /**
     * Bound in onCreate; every database read and write in this activity goes through it.
     */
    private ZQlite zQlite;
    private Sessioning sessioning;
    private MemberAbsenAdapter adapter;
    /**
     * Null until setData runs after the background insert; dialogAlasan indexes it with the same
     * adapter position it receives.
     */
    private List<PesertaModel> listPeserta;
    /**
     * Non-null only between startSupportActionMode and onDestroyActionMode, which is how a second
     * long press reuses the running mode.
     */
    private ActionMode actionMode;
    private List<AbsenModel> absenModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_absensi);
        // ButterKnife.bind must run before any use of the bound view fields below.
        ButterKnife.bind(this);
        zQlite = ZQlite.bind(this);
        sessioning = Sessioning.instance(this);
        setSupportActionBar(toolbar);
        Tools.setCustomActionBar3(getSupportActionBar());
        new SimpleTooltip.Builder(this)
                .anchorView(flSaveAbsen)
                .text("Jika sudah selesai, klik tombol ini untuk Menyimpan")
                .gravity(Gravity.TOP)
                .animated(true)
                .transparentOverlay(true)
                .build()
                .show();
        // The date field starts at today's date; onViewClicked lets the user change it, and its
        // text is what gets saved.
        editDate.setText(Tools.dateDefaultIndo());
        // Order matters here: inBackground inserts the temp rows, and only onPostExecute calls
        // setData, so the joined list is read after the rows exist.
        new AsyncGeneral(AsyncGeneral.GENERAL, new AsyncCallback() {
            @Override
            public void onPreExecute() {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public Void inBackground() {
                Map<String, String> params;
                // Members are matched on id_devisi equal to the session's division id; an empty
                // result inserts nothing and the list shows no rows.
                List<PesertaModel> dataPeserta = zQlite.find().findPeserta(new String[]{"id_devisi", sessioning.getIntentDevisi()});
                boolean result;
                if (dataPeserta.size() > 0) {
                    for (PesertaModel data: dataPeserta) {
                        params = new HashMap<>();
                        params.put("id_peserta", data.id);
                        // A failed insert is only logged, and the loop continues with the next
                        // member.
                        result = zQlite.setTable("absen_temp").store(params);
                        if (result) {
                            Log.i("autolog", "simpan: sukses " + result);
                        } else {
                            Log.i("autolog", "simpan: gagal " + result);
                        }
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute() {
                setData();
                progress.setVisibility(View.GONE);
            }
        }).execute();
        // Both checking and unchecking call toggleSelectionNo(-1), and -1 is passed through to the
        // adapter. onResume's setChecked(false) also fires this listener when the box was checked.
        checkboxSemua.setOnCheckedChangeListener((buttonView, isChecked) -> toggleSelectionNo(-1));
    }

    private void setData() {
        // parseInt throws NumberFormatException if the session's division id is not an integer
        // string.
        listPeserta = zQlite.find().findPesertaJoin(Integer.parseInt(sessioning.getIntentDevisi()));
        Log.i("autolog", "listPeserta: " + listPeserta.size());
        // A new adapter is created on each call, so any earlier selection state is dropped.
        adapter = new MemberAbsenAdapter(this, sessioning, zQlite, this);
        Tools.setRecycleView(recyclerMemberAbsen, this, 1);
        recyclerMemberAbsen.setAdapter(adapter);
        adapter.updateData(listPeserta);
    }

    @OnClick(R.id.flSaveAbsen)
    public void onViewClicked1() {
        // The temp rows are read before the master row is written, so the copy below uses the
        // statuses and reasons as they stood at the click.
        absenModels = zQlite.find().findAbsenTemp();
        try {
            Map<String, String> params = new HashMap<>();
            boolean result;
            params.put("tanggal_absen", editDate.getText().toString());
            params.put("create_date", Tools.dateTimeLengkap());
            params.put("id_devisi", sessioning.getIntentDevisi());
            params.put("jenis_absen", "-");
            // countPesertaStatus returns the counts as strings: status "0" is stored as masuk and
            // status "1" as tidak_masuk.
            params.put("masuk", zQlite.find().countPesertaStatus("0"));
            params.put("tidak_masuk", zQlite.find().countPesertaStatus("1"));
            // The result is only logged; the detail rows are written even when this insert fails.
            result = zQlite.setTable("absen_master").store(params);
            if (result) {
                Log.i("autolog", "simpan: " + result);
            } else {
                Log.i("autolog", "simpan: " + result);
            }
            for (AbsenModel data: absenModels) {
                Map<String , String> params1 = new HashMap<>();
                // id_master is taken from getLast on absen_master's id column, recomputed for
                // every detail row.
                params1.put("id_master", String.valueOf(zQlite.find().getLast(new String[]{"id", "absen_master", "id"})));
                params1.put("id_peserta", data.id_peserta);
                params1.put("tanggal_absen", editDate.getText().toString());
                params1.put("status", data.status);
                // A present member (status "0") is stored with alasan "-"; any other status keeps
                // the temp row's alasan, which dialogAlasan sets to a reason id.
                params1.put("alasan", data.status.equals("0") ? "-":data.alasan);
                params1.put("create_date", Tools.dateTimeLengkap());
                result = zQlite.setTable("absen").store(params1);
                if (result) {
                    Log.i("autolog", "simpan: " + result);
                } else {
                    Log.i("autolog", "simpan: " + result);
                }
            }
            // removeData runs asynchronously, so finish is not delayed by the delete. The toast
            // uses the application context because the activity is finishing.
            removeData();
            finish();
            Toast.makeText(getApplicationContext(), "Berhasil", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
           Log.i("autolog", "e: " + e.getLocalizedMessage());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Both up navigation and back clear absen_temp before leaving; onDestroy clears it again
        // for every other exit, including finish after a save.
        removeData();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
       removeData();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The checkbox is reset on every return to the screen.
        checkboxSemua.setChecked(false);
    }

    @Override
    protected void onDestroy() {
       removeData();
        super.onDestroy();
    }

    /**
     * Deletes every absen_temp row with no where clause, so the table only ever holds the session
     * currently open.
     */
    private void removeData() {
        new AsyncGeneral(AsyncGeneral.SIMPLE, () -> {
            zQlite.setTable("absen_temp").delete();
            return null;
        }).execute();
    }

    /**
     * pos is an adapter position, or -1 to apply the chosen reason to every temp row.
     */
    public void dialogAlasan(final int pos) {
        DialogImottt.Bind(AddAbsensiActivityBak.this)
                .setRes(R.layout.dialog_spinner)
                .setStyle(R.style.dialog_imot)
                .showWithStyleTransNoCancel((dialogInterface, view) -> {
                    Spinner spinner = view.findViewById(R.id.spinData);
                    TextView btnOk = view.findViewById(R.id.text_btn_ok);
                    // Reasons are filtered with id_jenis equal to the session's user id, the same
                    // query that gates selection elsewhere.
                    List<AlasanModel> alasanModels = zQlite.find().findAlasan(new String[]{"id_jenis", sessioning.getIntentUser()});
                    List<String> alasan = new ArrayList<>();
                    // The spinner's items are added in the order of alasanModels, so the spinner
                    // position indexes straight back into that list.
                    if (alasanModels.size() > 0) {
                        for (AlasanModel data: alasanModels) {
                            alasan.add(data.alasan);
                        }
                        spinner.setAdapter(new ArrayAdapter<>(AddAbsensiActivityBak.this, R.layout.imot_spinner, alasan));
                    }
                    btnOk.setOnClickListener(view1 -> {
                        Map<String, String> params = new HashMap<>();
                        // The reason's id is stored, not its text. For example, picking spinner
                        // position 2 stores alasanModels.get(2).id.
                        params.put("alasan", alasanModels.get(spinner.getSelectedItemPosition()).id);
                        params.put("status", "1");
                        // For -1, every temp row gets the reason and status "1". On success,
                        // toggleSelectionAllNo(-1) is called once per member in listPeserta.
                        if (pos == -1) {
                            boolean result = zQlite.setTable("absen_temp").updateWithoutWhere(params);
                            if (result) {
                                for (int j = 0; j < listPeserta.size(); j++) {
                                    toggleSelectionAllNo(-1);
                                }
                                dialogInterface.dismiss();
                            } else {
                                dialogInterface.dismiss();
                                Toast.makeText(getApplicationContext(), "Gagal", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Map<String, String> params2 = new HashMap<>();
                            // The single row is chosen by the id_absen of the member at pos.
                            params2.put("id", listPeserta.get(pos).id_absen);
                            boolean result = zQlite.setTable("absen_temp").setWhere(params2).update(params);
                            if (result) {
                                dialogInterface.dismiss();
                            } else {
                                dialogInterface.dismiss();
                                Toast.makeText(getApplicationContext(), "Gagal", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                });
    }

    /**
     * Inflates the select-all menu into the contextual bar.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_action_mode_select_all, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that the menu was not changed when invalidate is called.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            // Select all goes through enableActionMode(-1), so the reason check and title count
            // apply to it as well.
            case R.id.action_select_all:
                enableActionMode(-1);
                return true;
        }
        return false;
    }

    /**
     * Runs whenever the mode ends, including when the selection count drops to zero. It clears the
     * adapter selection and resets every temp row to status "0", so marks made in the mode do not
     * survive it.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        adapter.clearSelections();
        Map<String, String> params = new HashMap<>();
        params.put("status", "0");
        zQlite.setTable("absen_temp").updateWithoutWhere(params);
        actionMode = null;
        // Posted to the RecyclerView's queue so the reset runs after this callback returns.
        recyclerMemberAbsen.post(() -> adapter.resetAnimationIndex());
    }

    @Override
    public void onRowClicked(int position) {
        toggleSelectionNo(position);
    }

    @Override
    public void onRowLongClicked(int position) {
        enableActionMode(position);
    }

    /**
     * With at least one reason for the user it starts the action mode if needed and toggles; with
     * none it only shows the dialog offering SettingsActivity.
     */
    private void enableActionMode(int position) {
        List<AlasanModel> alasanModels = zQlite.find().findAlasan(new String[]{"id_jenis", sessioning.getIntentUser()});
        if (alasanModels.size() > 0) {
            if (actionMode == null) {
                actionMode = startSupportActionMode(this);
            }
            toggleSelection(position);
        } else {
            DialogImottt.Bind(AddAbsensiActivityBak.this)
                    .dialogYaTidak("Data alasan tidak ada...\nTambahkan sekarang?", new DialogYesNoCallBack() {
                        @Override
                        public void onYes(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                            Tools.gotoActivity(AddAbsensiActivityBak.this, SettingsActivity.class);
                        }

                        @Override
                        public void onNo(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                        }
                    });

        }
    }

    /**
     * Starts the action mode if needed, then toggles all without the reason check.
     */
    private void enableActionModeAll(int position) {
            if (actionMode == null) {
                actionMode = startSupportActionMode(this);
            }
            toggleSelectionAll(position);
    }

    /**
     * With 3 items selected the bar title becomes "3". A count of 0 finishes the mode, which
     * triggers onDestroyActionMode and its status reset.
     */
    private void toggleSelectionAll(int position) {
        adapter.toggleSelectionAll(position);
        int count = adapter.getSelectedItemCount();
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }
    }

    /**
     * Same reason gate as toggleSelectionNo, but it toggles all and updates no action mode title.
     */
    private void toggleSelectionAllNo(int position) {
        List<AlasanModel> modelList = zQlite.find().findAlasan(new String[]{"id_jenis", sessioning.getIntentUser()});
        Log.i("autolog", "modelList: " + modelList.size());
        if (modelList.size() > 0) {
                adapter.toggleSelectionAll(position);
                Log.i("autolog", "count: " + adapter.getSelectedItemCount());
        } else {
            DialogImottt.Bind(AddAbsensiActivityBak.this)
                    .dialogYaTidak("Data alasan tidak ada...\nTambahkan sekarang?", new DialogYesNoCallBack() {
                        @Override
                        public void onYes(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                            Tools.gotoActivity(AddAbsensiActivityBak.this, SettingsActivity.class);
                        }

                        @Override
                        public void onNo(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                        }
                    });

        }
    }

    /**
     * Toggles without touching the action mode, so it is usable while actionMode is null.
     */
    private void toggleSelectionNo(int position) {
        List<AlasanModel> modelList = zQlite.find().findAlasan(new String[]{"id_jenis", sessioning.getIntentUser()});
        if (modelList.size() > 0) {
            adapter.toggleSelection(position);
        } else {
            DialogImottt.Bind(AddAbsensiActivityBak.this)
                    .dialogYaTidak("Data alasan tidak ada...\nTambahkan sekarang?", new DialogYesNoCallBack() {
                        @Override
                        public void onYes(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                            Tools.gotoActivity(AddAbsensiActivityBak.this, SettingsActivity.class);
                        }

                        @Override
                        public void onNo(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                        }
                    });

        }
    }

    /**
     * Dereferences actionMode, so it relies on enableActionMode having started the mode first.
     */
    private void toggleSelection(int position) {
        adapter.toggleSelection(position);
        int count = adapter.getSelectedItemCount();
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }
    }

    @OnClick(R.id.editDateAbsen)
    public void onViewClicked() {
        ChooseDate.instance(editDate, getSupportFragmentManager());
    }
}
