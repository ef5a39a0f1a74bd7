/*
 * Shows the members (peserta) of the division id stored in the session and lets the user filter
 * them by name. Users can select rows to delete them or move them to another division, and can
 * open the form to add a member. Data comes from ZQlite queries keyed by that division id.
 * Positions reported by the adapter are used as indexes into list, so the two must hold the same
 * rows in the same order. onResume rebuilds both through setAwal, and the search stream rebuilds
 * them on each debounced text change. A long press, or a click while a selection exists, starts an
 * ActionMode whose menu runs delete or move; finishing that mode clears the selection.
 */
package com.meltelor.absensifree.activities;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.adapter.MemberAdapter;
import com.meltelor.absensifree.adapter.callBack.RecyclerViewListener;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.androidSimpleTooltip.SimpleTooltip;
import com.meltelor.absensifree.lib.dialog.DialogImottt;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.DevisiModel;
import com.meltelor.absensifree.model.PesertaModel;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MemberActivity extends AppCompatActivity implements ActionMode.Callback, RecyclerViewListener {

    /**
     * Database helper behind every peserta and devisi query, update and delete in this screen.
     */
    private ZQlite zQlite;
    /**
     * Supplies the user type, which sets the title and the divisions offered for a move, and the
     * division id that decides which members are loaded.
     */
    private Sessioning sessioning;
    /**
     * Non-null only while the selection bar is shown; onDestroyActionMode sets it back to null.
     */
    private ActionMode actionMode;

    @BindView(R.id.recycler_member)
    RecyclerView recyclerMember;
    private MemberAdapter adapter;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.flAddMember)
    FloatingActionButton flAddMember;
    /**
     * Rows currently shown; selected adapter positions index into it when deleting or moving.
     */
    private List<PesertaModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);

        ButterKnife.bind(this);
        sessioning=Sessioning.instance(this);
        zQlite=ZQlite.bind(this);
        // The user type picks the title: "1" gives "Daftar Karyawan", "2" gives "Daftar Siswa",
        // and any other value gives "Daftar Peserta". equals is called on the returned value, so
        // it must not be null.
        String intentUser=sessioning.getIntentUser();
        if(intentUser.equals("1")){
            getSupportActionBar().setTitle("Daftar Karyawan");
        } else if(intentUser.equals("2")){
            getSupportActionBar().setTitle("Daftar Siswa");
        }else {
            getSupportActionBar().setTitle("Daftar Peserta");
        }
        getSupportActionBar().setElevation(0);

        // Each text change becomes a String, and only the last one after 200 ms without typing
        // passes on. For example, quickly typing "and" runs one query for "and". Results arrive on
        // the main thread because the subscriber touches the RecyclerView. RxTextView also emits
        // the current text on subscribe, so the list is loaded once as soon as onCreate runs.
        RxTextView.textChanges(editSearch)
                .map((CharSequence nama)->{
                    return nama.toString();
                }).debounce(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((String s)->{
                    // Non-empty text runs a name search inside the division; empty text, such as
                    // after clearing the box, reloads the whole division.
                    if(s.length()>0){
                        list=zQlite.find().searchPeserta(new String[]{"id_devisi",sessioning.getIntentDevisi(),"nama",s});
                    } else {
                        list=zQlite.find().findPeserta(new String[]{"id_devisi",sessioning.getIntentDevisi()});
                    }
                    // A fresh adapter replaces the old one on every query, so any selection held
                    // by the previous adapter is dropped with it.
                    adapter=new MemberAdapter(this,sessioning,zQlite,this);
                    Tools.setRecycleView(recyclerMember,this,1);
                    recyclerMember.setAdapter(adapter);
                    adapter.updateData(list);
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume brings in members just added in FormMembersActivity.
        setAwal();
    }

    /**
     * Rebuilds the adapter and list from the full, unfiltered division query and refreshes the
     * screen state around them; it is called on resume and whenever deleting or moving empties the
     * list.
     */
    public void setAwal(){
        adapter=new MemberAdapter(this,sessioning, zQlite,this);
        Tools.setRecycleView(recyclerMember,this,1);
        recyclerMember.setAdapter(adapter);
        list=zQlite.find().findPeserta(new String[]{"id_devisi",sessioning.getIntentDevisi()});
        adapter.updateData(list);
        // An empty division makes the search box unfocusable and shows a tooltip above the add
        // button; otherwise focus and touch focus are turned back on.
        if(list.size()==0){
            editSearch.setFocusable(false);
            new SimpleTooltip.Builder(this)
                    .anchorView(flAddMember)
                    .text("Tidak ada data, klik tombol ini untuk menambahkan data baru")
                    .gravity(Gravity.TOP)
                    .animated(true)
                    .transparentOverlay(false)
                    .build()
                    .show();

        } else {
            editSearch.setFocusable(true);
            editSearch.setFocusableInTouchMode(true);
        }
        adapter.notifyDataSetChanged();
        // Any open selection bar is closed because the new adapter starts with nothing selected.
        if (actionMode != null) {
            actionMode.finish();
        }
        // Fade the rows in one after another once they are laid out
        recyclerMember.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so the fade runs only on the first
                        // draw after setAwal and not on every frame.
                        recyclerMember.getViewTreeObserver().removeOnPreDrawListener(this);
                        for (int i = 0; i < recyclerMember.getChildCount(); i++) {
                            View v = recyclerMember.getChildAt(i);
                            v.setAlpha(0.0f);
                            // Each visible row fades in over 300 ms, starting 50 ms after the one
                            // before it: row 0 starts at 0 ms and row 3 at 150 ms.
                            v.animate().alpha(1.0f)
                                    .setDuration(300)
                                    .setStartDelay(i * 50)
                                    .start();
                        }
                        // Returning true lets the current frame go ahead and draw.
                        return true;
                    }
                });
    }


    /**
     * Deletes each selected member from the peserta table by id and removes its row from the
     * adapter.
     */
    private void deleteSelected() {
        adapter.resetAnimationIndex();
        List<Integer> selectedItemPositions =
                adapter.getSelectedItems();
        // Walks the selection from its end: with positions [1, 4], position 4 is removed first, so
        // position 1 still names the same member.
        for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
            zQlite.delete(new String[]{"peserta","id",list.get(selectedItemPositions.get(i)).id});
            adapter.removeData(selectedItemPositions.get(i));
            // Once the last row is gone, setAwal reloads the empty division and shows the
            // add-button hint.
            if(list.size()==0){
                setAwal();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        final MenuInflater inflater =
                mode.getMenuInflater();
        inflater.inflate(R.menu.menu_action_mode_p, menu);
        return true;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_move:
                // The move action leaves the mode open; the dialog's OK button finishes it.
                dialogDevisi(mode);
                return true;
            case R.id.action_delete:
                deleteSelected();
                // Finishing the mode triggers onDestroyActionMode, which clears the selection.
                mode.finish();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onPrepareActionMode(final ActionMode mode, Menu menu) {
        // Returning false tells the mode that its menu needed no update.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        adapter.clearSelections();
        actionMode = null;

        // Posting defers the index reset until the RecyclerView's queue reaches it, after the
        // current call has returned.
        recyclerMember.post(new Runnable() {
            @Override
            public void run() {
                adapter.resetAnimationIndex();
            }
        });
    }

    @Override
    public void onRowClicked(int position) {
        // While a selection exists, a plain click toggles that row's selection instead of acting
        // on the row.
        if (adapter.getSelectedItemCount() > 0) {
            enableActionMode(position);
        } else {
            PesertaModel model=list.get(position);
            list.set(position,model);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onRowLongClicked(int position) {
        enableActionMode(position);
    }

    public void enableActionMode(int position) {
        // The selection bar is started only once; later calls only toggle the row.
        if (actionMode == null) {
            actionMode =
                    startSupportActionMode(MemberActivity.this);
        }
        toggleSelection(position);
    }

    private void toggleSelection(int position) {
        adapter.toggleSelection(position);
        int count =
                adapter.getSelectedItemCount();

        // Deselecting the last row closes the mode; otherwise the title shows the count, for
        // example "3" when three rows are selected.
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }
    }

    /**
     * Moves the selected members to the division picked in a spinner.
     */
    public void dialogDevisi(ActionMode mode) {
        DialogImottt.Bind(this)
                .setRes(R.layout.dialog_spinner)
                .setStyle(R.style.dialog_imot)
                .showWithStyleTransNoCancel((dlgDevisi,vDevisi)->{
                    Spinner spinData=vDevisi.findViewById(R.id.spinData);
                    TextView textTitleDlgSpin=vDevisi.findViewById(R.id.textTitleDlgSpin);
                    TextView textBtnOk=vDevisi.findViewById(R.id.text_btn_ok);
                    textTitleDlgSpin.setText("Pilih Devisi");

                    // The divisions offered are those whose id_jenis equals the session's user
                    // type, listed by nama_devisi in query order.
                    List<DevisiModel> devisiModels=zQlite.find().findDevisi(new String[]{"id_jenis",sessioning.getIntentUser()});
                    List<String> listDevisi=new ArrayList<>();
                    if(devisiModels.size()>0){
                        for(DevisiModel m:devisiModels){
                            listDevisi.add(m.nama_devisi);
                        }
                        spinData.setAdapter(new ArrayAdapter<>(this,R.layout.imot_spinner,listDevisi));
                    }

                    textBtnOk.setOnClickListener((v)->{
                        adapter.resetAnimationIndex();
                        List<Integer> selectedItemPositions =
                                adapter.getSelectedItems();
                        // The spinner position indexes devisiModels directly. Picking the division
                        // the members already belong to closes the dialog with "Tidak ada
                        // perubahan" and changes nothing.
                        if(devisiModels.get(spinData.getSelectedItemPosition()).id.equals(sessioning.getIntentDevisi())){
                            dlgDevisi.dismiss();
                            Toast.makeText(getApplicationContext(), "Tidak ada perubahan", Toast.LENGTH_SHORT).show();
                        } else {
                            // Walks the selection back to front as deleteSelected does. Each
                            // member gets its id_devisi set to the chosen division and leaves this
                            // view, since it no longer belongs to the shown division.
                            for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                                Map<String,String> mapUpdate=new HashMap<>();
                                mapUpdate.put("id_devisi",devisiModels.get(spinData.getSelectedItemPosition()).id);
                                Map<String,String> mapWhere=new HashMap<>();
                                mapWhere.put("id",list.get(selectedItemPositions.get(i)).id);
                                // update reports success as a boolean. The dialog closes either
                                // way; a failure adds a "Gagal" toast, and the row is still
                                // removed from the view.
                                boolean cek=zQlite.setTable("peserta").setWhere(mapWhere).update(mapUpdate);
                                if(cek){
                                    dlgDevisi.dismiss();
                                } else {
                                    dlgDevisi.dismiss();
                                    Toast.makeText(getApplicationContext(), "Gagal", Toast.LENGTH_SHORT).show();
                                }
                                adapter.removeData(selectedItemPositions.get(i));
                                if(list.size()==0){
                                    setAwal();
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Finishing the mode clears the selection through onDestroyActionMode.
                        mode.finish();
                    });

                });
    }

    @OnClick(R.id.img_search_member)
    public void onViewClicked() {
    }

    @OnClick(R.id.flAddMember)
    public void onViewClicked1() {
        // A new member shows up when this activity resumes and setAwal reloads the division.
        Tools.gotoActivity(this,FormMembersActivity.class);

    }
}
