/*
 * Home screen listing the divisions (devisi rows) of the session's type (id_jenis), with that
 * type's name, address and round logo in the header. onResume calls setAwal to reload the header
 * and list, then shows the logo file if it exists. The floating button opens a dialog that stores
 * a new division and reloads. A long press starts an action mode in which taps toggle selection
 * and the delete action removes the chosen divisions together with their members. The options menu
 * opens settings, or opens the report only when attendance years exist. Storage write permission
 * is requested when the activity is created.
 */
package com.meltelor.absensifree.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.adapter.DevisiAdapter;
import com.meltelor.absensifree.adapter.callBack.RecyclerViewListener;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.androidSimpleTooltip.SimpleTooltip;
import com.meltelor.absensifree.lib.dialog.DialogImottt;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.DevisiModel;
import com.meltelor.absensifree.model.JenisModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MainActivity extends AppCompatActivity implements RecyclerViewListener {
    @BindView(R.id.imgLogoSekolah)
    ImageView imgLogoSekolah;
    @BindView(R.id.textNamaSekolah)
    TextView textNamaSekolah;
    @BindView(R.id.textAlamatSekolah)
    TextView textAlamatSekolah;
    @BindView(R.id.recyclerDevisi)
    RecyclerView recyclerDevisi;
    @BindView(R.id.flAddDevisi)
    FloatingActionButton flAddDevisi;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private DevisiAdapter adapter;
    /**
     * Backs the adapter and is read by position in onRowClicked and deleteSelected, so it must
     * stay aligned with the adapter's rows.
     */
    private List<DevisiModel> devisiModels;
    private ZQlite zQlite;
    private Sessioning sessioning;
    private JenisModel jenisModel;
    private ActionModeCallback actionModeCallback;
    /**
     * Null whenever no selection mode is active. It is set by enableActionMode and cleared in
     * onDestroyActionMode.
     */
    private ActionMode actionMode;
    /**
     * Starts at 0, which equals PERMISSION_GRANTED, so before Android M it reads as granted
     * without any check.
     */
    private int grantedStorage;
    /**
     * Request code that ties the storage permission request to its branch in
     * onRequestPermissionsResult.
     */
    public static final int IMOT = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The request only starts the system prompt; creation continues and the answer arrives
        // later in onRequestPermissionsResult.
        checkPermission();
        setSupportActionBar(toolbar);
        Tools.setCustomActionBar2(getSupportActionBar());
        sessioning = Sessioning.instance(this);
        zQlite = ZQlite.bind(this);
        // The list is not loaded here; onResume's call to setAwal does the first load.
        actionModeCallback = new ActionModeCallback();

    }

    @OnClick(R.id.flAddDevisi)
    public void onViewClicked() {
        DialogImottt.Bind(MainActivity.this)
                .setRes(R.layout.dialog_devisi)
                .setStyle(R.style.dialog_imot)
                .showWithStyleTrans((dialog, dialogView) -> {
                    // The session value decides both the dialog title and the id_jenis of the
                    // stored row: "1" asks for a section (bagian), "2" for a class (kelas), and
                    // anything else for an activity (kegiatan).
                    String jns = sessioning.getIntentUser();
                    TextView textTitleDialog = dialogView.findViewById(R.id.textTitleDialog);
                    EditText editNamaDialog = dialogView.findViewById(R.id.editNamaDialog);
                    Button btnSimpanDialog = dialogView.findViewById(R.id.btnSimpanDialog);
                    if (jns.equals("1")) {
                        textTitleDialog.setText("Masukkan Nama Bagian");
                    } else if (jns.equals("2")) {
                        textTitleDialog.setText("Masukkan Nama Kelas");
                    } else {
                        textTitleDialog.setText("Masukkan Nama Kegiatan");
                    }
                    ArrayList<EditText> list = new ArrayList<>();
                    list.add(editNamaDialog);
                    btnSimpanDialog.setOnClickListener(view -> {
                        // When validation of the single name field fails, nothing is stored and
                        // the dialog stays open.
                        if (Tools.editTextValidation(list)) {
                            Map<String, String> map = new HashMap<>();
                            map.put("id_jenis", jns);
                            map.put("nama_devisi", editNamaDialog.getText().toString());
                            map.put("create_date", Tools.dateTimeLengkap());
                            // store reports whether the insert worked. The dialog closes either
                            // way, but only a successful insert reloads the list.
                            boolean stored = zQlite.setTable("devisi").store(map);
                            if (stored) {
                                Toast.makeText(getApplicationContext(), "Berhasil tersimpan", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                setAwal();
                            } else {
                                Toast.makeText(getApplicationContext(), "Gagal tersimpan", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        }
                    });
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        toolbar.setVisibility(View.VISIBLE);
        // Must run before the logo path is read, because setAwal is what loads jenisModel.
        setAwal();
        // jenisModel is only available here because setAwal has just loaded it.
        File imgFile = new File(jenisModel.path_logo);
        if (imgFile.exists()) {
            Glide.with(this)
                    .load(imgFile)
                    .asBitmap()
                    .signature(new StringSignature(UUID.randomUUID().toString()))
                    .into(new BitmapImageViewTarget(imgLogoSekolah) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The bitmap is wrapped in a circular drawable, so the logo is shown
                            // as a circle rather than as the plain bitmap.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(MainActivity.this.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imgLogoSekolah.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    public void setAwal() {
        // Only the first jenis row whose id equals the session's user type is used for the header.
        jenisModel = zQlite.find().findJenis(new String[]{"id", sessioning.getIntentUser()}).get(0);
        textNamaSekolah.setText(jenisModel.nama);
        textAlamatSekolah.setText(jenisModel.alamat);
        // A fresh adapter is built on every reload, which drops any earlier selection. That is why
        // the action mode is finished at the end of this method.
        adapter = new DevisiAdapter(this, sessioning, zQlite, this);
        Tools.setRecycleView(recyclerDevisi, MainActivity.this, 1);
        recyclerDevisi.setAdapter(adapter);
        devisiModels = zQlite.find().findDevisi(new String[]{"id_jenis",
                sessioning.getIntentUser()});
        adapter.updateData(devisiModels);
        // With no divisions, a tooltip above the add button prompts the user to create one.
        if (devisiModels.size() <= 0) {
            new SimpleTooltip.Builder(this)
                    .anchorView(flAddDevisi)
                    .text("Tidak ada data, klik tombol ini untuk menambahkan data baru")
                    .gravity(Gravity.TOP)
                    .animated(true)
                    .transparentOverlay(false)
                    .build()
                    .show();
        }
        // Finishing the mode triggers onDestroyActionMode, which clears the selections and sets
        // actionMode back to null.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @OnClick(R.id.linearProfilMain)
    public void onViewClicked2() {
        Tools.gotoActivity(this, ProfileActivity.class);
    }

    @Override
    public void onRowClicked(int position) {
        // While any row is selected, a tap toggles that row as a long press would. Otherwise the
        // row is written back unchanged and the list redrawn, with no navigation.
        if (adapter.getSelectedItemCount() > 0) {
            enableActionMode(position);
        } else {
            DevisiModel message = devisiModels.get(position);
            devisiModels.set(position, message);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onRowLongClicked(int position) {
        // long press is performed, enable action mode
        enableActionMode(position);
    }

    private void enableActionMode(int position) {
        if (actionMode == null) {
            // The mode is started only once. Later toggles reuse it and update only its title.
            actionMode = startSupportActionMode(actionModeCallback);
        }
        toggleSelection(position);
    }

    private void toggleSelection(int position) {
        adapter.toggleSelection(position);
        int count = adapter.getSelectedItemCount();

        // Deselecting the last row closes the mode. Otherwise the title shows the count, for
        // example "3" for three selected rows, and invalidate asks the callback to prepare the
        // menu again.
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }
    }

    private void deleteSelected() {
        adapter.resetAnimationIndex();
        // Each selected division is deleted together with the peserta rows whose id_devisi matches
        // it. Positions are handled from the end, so a removal does not shift those still to come.
        List<Integer> selectedItemPositions = adapter.getSelectedItems();
        for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
            zQlite.delete(new String[]{"devisi", "id", devisiModels.get(selectedItemPositions.get(i)).id});
            zQlite.delete(new String[]{"peserta", "id_devisi", devisiModels.get(selectedItemPositions.get(i)).id});
            adapter.removeData(selectedItemPositions.get(i));
            // Once devisiModels is empty after a removal, setAwal reloads from the database and
            // shows the empty-list tooltip.
            if (devisiModels.size() == 0) {
                setAwal();
            }
        }
        // One full redraw after all removals refreshes the positions of the remaining rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        } else if (id == R.id.action_report) {
            // The report needs at least one attendance year for the session's type; otherwise a
            // toast explains that attendance data is empty.
            ArrayList<String> listAbsen = zQlite.find().findTahunPerISubstr(sessioning.getIntentUser());
            if (listAbsen.size() > 0) {
                startActivity(new Intent(this, ReportInstansiActivity.class));
            } else {
                Toast.makeText(getApplicationContext(),
                        "Data absen masih kosong", Toast.LENGTH_SHORT).show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_action_mode, menu);
            return true;
        }


        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework that the menu was not changed when the mode is
            // invalidated.
            return false;
        }


        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                deleteSelected();
                // Closing the mode after deleting runs onDestroyActionMode, which clears the
                // now-stale selection.
                mode.finish();
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs for both the delete path and a user dismissal. The animation reset is posted so
            // that it runs after the RecyclerView's pending work on the UI thread.
            adapter.clearSelections();
            actionMode = null;
            recyclerDevisi.post(() -> adapter.resetAnimationIndex());
        }
    }

    private void checkPermission() {
        grantedStorage = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            grantedStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (grantedStorage != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, IMOT);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // process the result from permission request here
        switch (requestCode) {
            case IMOT:
                // An empty result array, which happens when the request is interrupted, is treated
                // the same as a denial. Either way only a toast is shown and the app carries on.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Tidak diijinkan mengakses External storage",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
