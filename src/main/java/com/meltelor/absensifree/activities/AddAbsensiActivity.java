/*
 * Records one attendance session for the division held in Sessioning, using the absen_temp table
 * as scratch storage shared by every step. On open, a background task inserts one absen_temp row
 * per member of that division, and setData then lists the members joined with those rows. Row
 * selection, the select-all checkbox and the reason dialog mark rows absent (status "1" with a
 * reason code), and ending a selection resets them to present ("0"). Saving writes one
 * absen_master row with the date and status counts, then copies each absen_temp row into absen,
 * linked to that master. absen_temp is cleared after a save, on back or up navigation, and in
 * onDestroy.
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

public class AddAbsensiActivity extends AppCompatActivity implements ActionMode.Callback,RecyclerViewListener, MemberAbsenAdapter.DialogAlasanListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerMemberAbsen)
    RecyclerView recyclerMemberAbsen;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.flSaveAbsen)
    FloatingActionButton flSaveAbsen;
    @BindView(R.id.editDateAbsen)
    EditText editDate;


    /**
     * Members joined with their absen_temp rows, loaded by setData. Adapter positions index into
     * this list, and each entry's id_absen is the absen_temp row id that dialogAlasan updates.
     */
    private List<PesertaModel> listPeserta;
    private MemberAbsenAdapter adapter;
    /**
     * Non-null only while the contextual selection bar is shown. toggleSelection and
     * toggleSelectionAll use it without a null check, so the bar must be started before either one
     * runs.
     */
    private ActionMode actionMode;
    private Sessioning sessioning;
    private ZQlite zQlite;
    /**
     * Snapshot of absen_temp, taken when saving is confirmed.
     */
    private List<AbsenModel> absenModels;
    @BindView(R.id.checkboxSemua)
    AppCompatCheckBox checkboxSemua;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_absensi);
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

        // Whatever text this field holds at save time is stored verbatim as tanggal_absen.
        editDate.setText(Tools.dateDefaultIndo());

        // Fill the temporary attendance table with every member of the current division
        new AsyncGeneral(AsyncGeneral.GENERAL, new AsyncCallback() {

            @Override
            public void onPreExecute() {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public Void inBackground() {
                // Members are matched by id_devisi against the session's division. Each one gets
                // an absen_temp row that holds only id_peserta, and a failed insert is only
                // logged.
                List<PesertaModel> pesertaModels = zQlite.find().findPeserta(new String[]{"id_devisi",sessioning.getIntentDevisi()});
                if (pesertaModels.size() > 0){
                    for(PesertaModel model: pesertaModels){
                        Map<String,String> map = new HashMap<>();
                        map.put("id_peserta",model.id);

                        boolean result = zQlite.setTable("absen_temp").store(map);
                        if (result){
                            Log.i("autolog", "simpan: sukses " + result);
                        }else{
                            Log.i("autolog", "simpan: gagal " + result);
                        }
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute() {
                // Runs after the background inserts finish, so the joined query reads the filled
                // table.
                setData();
                progress.setVisibility(View.GONE);
            }
        }).execute();

        // Checking asks toggleSelectionNo(-1) to select all rows. Unchecking resets every
        // absen_temp row to status "0" and flips each adapter position back one index at a time;
        // the positions are left unchanged if the update fails.
        checkboxSemua.setOnClickListener(v -> {
            if (checkboxSemua.isChecked()){
                toggleSelectionNo(-1);
            }else{
                Map<String,String> map = new HashMap<>();
                map.put("status","0");

                boolean result = zQlite.setTable("absen_temp").updateWithoutWhere(map);
                if (result){
                    for (int i = 0; i < listPeserta.size(); i++) {
                        adapter.toggleSelectionAll(i);
                        Log.i("autolog", "count: " + adapter.getSelectedItemCount());
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "Gagal", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Creates a new adapter on each call. Integer.parseInt throws NumberFormatException if the
     * session's division id is not numeric.
     */
    private void setData(){
        listPeserta = zQlite.find().findPesertaJoin(Integer.parseInt(sessioning.getIntentDevisi()));


        Log.i("autolog", "listPeserta: " + listPeserta.size());
        adapter = new MemberAbsenAdapter(this,sessioning,zQlite, this);

        Tools.setRecycleView(recyclerMemberAbsen,this,1);
        recyclerMemberAbsen.setAdapter(adapter);
        adapter.updateData(listPeserta);
    }

    @OnClick(R.id.flSaveAbsen)
    public void onViewClicked1() {
        // Nothing is written until the user confirms, and the writes below run on the main thread
        // inside onYes.
        DialogImottt.Bind(this).dialogYaTidak("Pastikan anda sudah menyelesaikan proses absensi", new DialogYesNoCallBack() {
            @Override
            public void onYes(DialogInterface dialopInterface) {
                absenModels = zQlite.find().findAbsenTemp();
                boolean result;
                try{
                    Map<String,String> map = new HashMap<>();
                    map.put("tanggal_absen",editDate.getText().toString());
                    map.put("create_date",Tools.dateTimeLengkap());
                    map.put("id_devisi",sessioning.getIntentDevisi());
                    map.put("jenis_absen","-");
                    // masuk takes the count for status "0" and tidak_masuk the count for status
                    // "1", matching the codes the reason dialog and the reset paths write.
                    map.put("masuk",zQlite.find().countPesertaStatus("0"));
                    map.put("tidak_masuk",zQlite.find().countPesertaStatus("1"));

                    boolean result1 = zQlite.setTable("absen_master").store(map);
                    if (result1){
                        Log.i("autolog", "simpan: " + result1);
                    }else{
                        // Without its master row the members' rows would join the previous
                        // session, so nothing more is written and the screen stays open.
                        Log.i("autolog", "simpan: " + result1);
                        Toast.makeText(getApplicationContext(), "Gagal menyimpan", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // One absen row is written per absen_temp row read above, so members that
                    // failed to get a temp row are not saved.
                    for(AbsenModel model: absenModels){
                        Map<String,String> map1 = new HashMap<>();

                            // Takes the newest absen_master id. This runs only after the store
                            // above succeeded, so every absen row points at the master row just
                            // written. The lookup repeats once per member.
                            map1.put("id_master", String.valueOf(zQlite.find().getLast(new String[]{"id","absen_master","id"})));
                            map1.put("id_peserta", model.id_peserta);
                            map1.put("status", model.status);
                            // A present row stores "-" as its reason. This also drops any code
                            // left over from an earlier absent mark, because the status-"0" resets
                            // only change status.
                            map1.put("alasan", model.status.equals("0") ? "-" : model.alasan);

                        // A failed member insert is only logged, and the loop carries on with the
                        // next member.
                        result = zQlite.setTable("absen").store(map1);
                        if (result){
                            Log.i("autolog", "simpan: " + result);
                        }else{
                            Log.i("autolog", "simpan: " + result);
                        }
                    }

                    // The temp table is cleared on a background task before finish(), and
                    // onDestroy queues another clear after it.
                    removeData();

                    finish();

                    Toast.makeText(getApplicationContext(), "Berhasil", Toast.LENGTH_SHORT).show();

                }catch (Exception e){
                    Log.i("autolog", "e: " + e.getLocalizedMessage());
                    Toast.makeText(getApplicationContext(), "Gagal menyimpan", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNo(DialogInterface dialopInterface) {
                dialopInterface.dismiss();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Clearing here and in onBackPressed means absen_temp is emptied whichever way the user
        // leaves the screen.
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
    }

    @Override
    protected void onDestroy() {
        removeData();
        super.onDestroy();
    }

    /**
     * Deletes from absen_temp with no where clause on a background task. Callers do not wait for
     * it to finish.
     */
    private void removeData(){
        new AsyncGeneral(AsyncGeneral.SIMPLE, () -> {
            zQlite.setTable("absen_temp").delete();
            return null;
        }).execute();
    }

    /**
     * Called with a row position, or with -1 to apply one reason to every member. The adapter
     * receives this activity as its DialogAlasanListener.
     */
    public void dialogAlasan(int posisi) {
        DialogImottt.Bind(this).setRes(R.layout.dialog_spinner).setStyle(R.style.dialog_imot).showWithStyleTransNoCancel((dp,vw) -> {
            Spinner spinner = vw.findViewById(R.id.spinData);
            TextView textBtnOk = vw.findViewById(R.id.text_btn_ok);

            // Reasons are filtered by id_jenis equal to the session user value. When that value is
            // "1", three fixed leave and duty entries are added after the stored reasons, so
            // spinner positions below alasanModels.size() match alasanModels indices.
            List<AlasanModel> alasanModels = zQlite.find().findAlasan(new String[]{"id_jenis",sessioning.getIntentUser()});
            ArrayList<String> list = new ArrayList<>();

            if (alasanModels.size() > 0){
                for(AlasanModel model: alasanModels){
                    list.add(model.alasan);
                }

                if (sessioning.getIntentUser().equals("1")){
                    list.add("Cuti");
                    list.add("Dinas Dalam Negeri");
                    list.add("Dinas Luar Negeri");
                }

                spinner.setAdapter(new ArrayAdapter(AddAbsensiActivity.this, R.layout.imot_spinner, list));
            }else{
                if (sessioning.getIntentUser().equals("1")){
                    list.add("Cuti");
                    list.add("Dinas Dalam Negeri");
                    list.add("Dinas Luar Negeri");
                }
                spinner.setAdapter(new ArrayAdapter(AddAbsensiActivity.this, R.layout.imot_spinner, list));
            }

            textBtnOk.setOnClickListener(v -> {

                // For -1, each member's leave count for the current year is checked, whatever
                // reason was chosen. The first member whose count exceeds sessioning.getCuti()
                // stops everything with a toast and leaves the dialog open. For example, with a
                // limit of 12, a member at 12 passes and a member at 13 stops it.
                if (posisi == -1){
                    for (int i = 0; i < listPeserta.size(); i++) {
                        int cuti = zQlite.find().findCutiTahunSubstr(new String[]{listPeserta.get(i).id,Tools.yearOnly()});
                        if (cuti > sessioning.getCuti()){
                            Toast.makeText(getApplicationContext(), "Jumlah cuti "+ listPeserta.get(i).nama +" sudah habis", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // The adapter is rebuilt and rebound with the same list before the bulk update
                    // below.
                    adapter = new MemberAbsenAdapter(AddAbsensiActivity.this,sessioning,zQlite, this);
                    recyclerMemberAbsen.setAdapter(adapter);
                    adapter.updateData(listPeserta);

                }

                if(posisi != -1){
                    // The same yearly limit check, applied only to the tapped member.
                    int cuti = zQlite.find().findCutiTahunSubstr(new String[]{listPeserta.get(posisi).id,Tools.yearOnly()});
                    if (cuti > sessioning.getCuti()){
                        Toast.makeText(getApplicationContext(), "Jumlah cuti sudah habis", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                boolean result;
                Map<String,String> map = new HashMap<>();

                // Special reasons are stored as fixed codes instead of a reason id
                if (spinner.getSelectedItem().toString().equals("Cuti")) {
                    map.put("alasan","00");
                }else if (spinner.getSelectedItem().toString().equals("Dinas Dalam Negeri")) {
                    map.put("alasan","000");
                }else if (spinner.getSelectedItem().toString().equals("Dinas Luar Negeri")) {
                    map.put("alasan","0000");
                }else{
                    // Relies on the ordering set up above. With two stored reasons the list is
                    // [r0, r1, Cuti, Dinas Dalam Negeri, Dinas Luar Negeri], so position 1 reads
                    // alasanModels.get(1).
                    map.put("alasan",alasanModels.get(spinner.getSelectedItemPosition()).id);
                }
                map.put("status","1");


                // -1 updates every absen_temp row and flips every adapter position. Any other
                // position updates only the row whose id equals that member's id_absen. The dialog
                // closes whether or not the update succeeds.
                if (posisi == -1){
                    result = zQlite.setTable("absen_temp").updateWithoutWhere(map);
                    if (result){
                        for (int i = 0; i < listPeserta.size(); i++) {
                            adapter.toggleSelectionAll(i);
                            Log.i("autolog", "count: " + adapter.getSelectedItemCount());
                        }
                        dp.dismiss();
                    }else{
                        dp.dismiss();
                        Toast.makeText(getApplicationContext(), "Gagal", Toast.LENGTH_SHORT).show();
                    }
                }else{

                    Map<String,String> where = new HashMap<>();
                    where.put("id",listPeserta.get(posisi).id_absen);

                    result = zQlite.setTable("absen_temp").setWhere(where).update(map);

                    if (result){
                        dp.dismiss();
                    }else{
                        dp.dismiss();
                        Toast.makeText(getApplicationContext(), "Gagal", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        });
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The bar's menu holds the select-all action handled in onActionItemClicked.
        mode.getMenuInflater().inflate(R.menu.menu_action_mode_select_all, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework that the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_select_all:
                // Select-all goes through the same reason-data gate as a single selection, using
                // position -1.
                enableActionMode(-1);
                return true;

            default:
                return false;
        }
    }


    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs whenever the bar ends, including when toggleSelection or toggleSelectionAll
        // finishes it at a count of zero. Selection is cleared and every absen_temp row goes back
        // to status "0", but reason codes stay in place.
        adapter.clearSelections();

        Map<String,String> map = new HashMap<>();
        map.put("status","0");
        zQlite.setTable("absen_temp").updateWithoutWhere(map);

        actionMode = null;
        // The animation index reset is posted to the RecyclerView's message queue, so it runs
        // after this callback returns.
        recyclerMemberAbsen.post(new Runnable() {
            @Override
            public void run() {
                adapter.resetAnimationIndex();
            }
        });
    }


    @Override
    public void onRowClicked(int position) {
        // While a selection exists, a tap toggles that row. If exactly one row is selected at that
        // point, the select-all box is unchecked first. With no selection, the tap only redraws
        // the list.
        int count = adapter.getSelectedItemCount();
        if (count > 0) {
            if (count == 1){
                checkboxSemua.setChecked(false);
            }
            toggleSelectionNo(position);
        } else {
            PesertaModel model = listPeserta.get(position);
            listPeserta.set(position, model);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRowLongClicked(int position) {
        toggleSelectionNo(position);
    }

    private void enableActionMode(int position) {

        // Selection is allowed when reasons exist for this user type, or when the user value is
        // "1", which has the built-in options. Otherwise the user is offered SettingsActivity to
        // add reasons. The bar is started only once and reused after that.
        if(zQlite.find().findAlasan(new String[]{"id_jenis",sessioning.getIntentUser()}).size() > 0){
            if (actionMode == null) {
                actionMode = startSupportActionMode(AddAbsensiActivity.this);
            }
            toggleSelection(position);
        }else{
            if (sessioning.getIntentUser().equals("1")){
                if (actionMode == null) {
                    actionMode = startSupportActionMode(AddAbsensiActivity.this);
                }
                toggleSelection(position);
            }else{
                DialogImottt.Bind(this).dialogYaTidak("Data alasan tidak ada...\nTambahkan sekarang?", new DialogYesNoCallBack() {
                    @Override
                    public void onYes(DialogInterface dialopInterface) {
                        dialopInterface.dismiss();
                        Tools.gotoActivity(AddAbsensiActivity.this, SettingsActivity.class);
                    }

                    @Override
                    public void onNo(DialogInterface dialopInterface) {
                        dialopInterface.dismiss();
                    }
                });
            }
        }

    }

    /**
     * Works like enableActionMode, but without the reason check and using the adapter's select-all
     * toggle.
     */
    private void enableActionModeAll(int position) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(AddAbsensiActivity.this);
        }
        toggleSelectionAll(position);
    }

    /**
     * The bar title shows the selected count, for example "3". At zero the bar is finished, which
     * runs onDestroyActionMode and resets the statuses.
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

    private void toggleSelectionNo(int position) {
        // Uses the same gate as enableActionMode but changes only the adapter, never the selection
        // bar. When the user goes to settings, the select-all box is unchecked, because nothing
        // was selected.
        if(zQlite.find().findAlasan(new String[]{"id_jenis",sessioning.getIntentUser()}).size() > 0){
            adapter.toggleSelection(position);
        }else{
            if (sessioning.getIntentUser().equals("1")){
                adapter.toggleSelection(position);
            }else{
                DialogImottt.Bind(this).dialogYaTidak("Data alasan tidak ada...\nTambahkan sekarang?", new DialogYesNoCallBack() {
                    @Override
                    public void onYes(DialogInterface dialopInterface) {
                        dialopInterface.dismiss();
                        checkboxSemua.setChecked(false);
                        Tools.gotoActivity(AddAbsensiActivity.this, SettingsActivity.class);
                    }

                    @Override
                    public void onNo(DialogInterface dialopInterface) {
                        dialopInterface.dismiss();
                    }
                });
            }
        }

    }

    private void toggleSelection(int position) {
        // Assumes actionMode is already set, which enableActionMode ensures before calling this.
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
        // ChooseDate receives the field itself together with the fragment manager, and the save
        // handler reads whatever text the field holds.
        ChooseDate.instance(editDate,getSupportFragmentManager());
    }
}
