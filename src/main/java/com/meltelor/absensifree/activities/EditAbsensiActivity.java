/*
 * Lists the peserta of one absen session, whose id comes from Sessioning as a string parsed to
 * int, and lets each row's status and reason be changed in a dialog. Saving writes status "0" for
 * present or "1" for absent, plus a reason, into the absen row. It then recounts the session's
 * present and absent members into its absen_master row and reloads the list. Reasons are either
 * the built-in codes "00", "000" and "0000" or ids of rows found with findAlasan.
 */
package com.meltelor.absensifree.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.adapter.EditAbsenAdapter;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.dialog.DialogImottt;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AlasanModel;
import com.meltelor.absensifree.model.PesertaModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditAbsensiActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private List<PesertaModel> data;
    private EditAbsenAdapter adapter;
    private Sessioning sessioning;
    private ZQlite zQlite;
    /**
     * Custom reasons listed in the open dialog. The save handler maps spinner positions back into
     * this list, so it is reloaded each time a dialog opens to match that dialog's choices.
     */
    private List<AlasanModel> alasanModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_absensi);

        zQlite = ZQlite.bind(this);
        sessioning = Sessioning.instance(this);
        recyclerView = findViewById(R.id.recyclerEditAbsen);

        setRecycler();
    }

    private void setRecycler() {
        // Re-run after each save so the list shows the new values; a fresh adapter replaces the
        // old one each time.
        data = zQlite.find().findPesertaJoinByAb(Integer.parseInt(sessioning.getIntentAbsen()));
        adapter = new EditAbsenAdapter(this);
        Tools.setRecycleView(recyclerView, this, 1);
        recyclerView.setAdapter(adapter);

        adapter.updateData(data);
    }

    /**
     * Opens the edit dialog for one member; its spinners start at the member's current status and
     * reason.
     */
    public void recyclerClick(PesertaModel model, int posi) {
        DialogImottt.Bind(this).setRes(R.layout.dialog_edit_absen).setStyle(R.style.dialog_imot_full).showWithStyleTransNoCancelCenter((dialog, view) -> {
            TextView textNama = view.findViewById(R.id.textNamaDialog);
            TextView textAlasan = view.findViewById(R.id.textTitleAlasan);
            Spinner status = view.findViewById(R.id.spinnerStatus);
            Spinner alasan = view.findViewById(R.id.spinnerAlasan);
            Button btnSave = view.findViewById(R.id.btnSimpanDialog);

            textNama.setText(model.nama);

            // The current status is put first so it is the preselected choice. Any status other
            // than "0" is treated as absent here and shows the reason row.
            ArrayList<String> sp = new ArrayList<>();
            if (model.status.equals("0")) {
                alasan.setVisibility(View.GONE);
                textAlasan.setVisibility(View.GONE);
                sp.add("Masuk");
                sp.add("Tidak Masuk");
            } else {
                alasan.setVisibility(View.VISIBLE);
                textAlasan.setVisibility(View.VISIBLE);
                sp.add("Tidak Masuk");
                sp.add("Masuk");
            }

            ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(this, R.layout.imot_spinner, sp);
            status.setAdapter(stringArrayAdapter);

            // Changing the status shows the reason spinner for Tidak Masuk and hides it for Masuk.
            status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (status.getSelectedItem().toString().equals("Masuk")) {
                        alasan.setVisibility(View.GONE);
                        textAlasan.setVisibility(View.GONE);
                    } else {
                        alasan.setVisibility(View.VISIBLE);
                        textAlasan.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Custom reasons are those whose id_jenis equals sessioning.getIntentUser().
            alasanModels = zQlite.find().findAlasan(new String[]{"id_jenis", sessioning.getIntentUser()});
            ArrayList<String> sp2 = new ArrayList<>();
            // For an absent member the current reason is inserted at index 0, so custom reasons
            // start at index 1; the save handler subtracts 1 for that case. A custom current
            // reason is looked up by its id and the first match is shown.
            if (model.status.equals("1")) {
                if (model.alasan.equals("00")) {
                    sp2.add("Cuti");
                } else if (model.alasan.equals("000")) {
                    sp2.add("Dinas Dalam Negeri");
                } else if (model.alasan.equals("0000")) {
                    sp2.add("Dinas Luar Negeri");
                } else {
                    sp2.add(zQlite.find().findAlasan(new String[]{"id", model.alasan}).get(0).alasan);
                }
            }

            if (alasanModels.size() > 0) {
                for (AlasanModel alasanm : alasanModels) {
                    sp2.add(alasanm.alasan);
                }
            }

            // The built-in reasons are offered only when getIntentUser() is "1". They follow the
            // custom ones and are matched by text on save, so their positions never enter the list
            // lookup.
            if (sessioning.getIntentUser().equals("1")) {
                sp2.add("Cuti");
                sp2.add("Dinas Dalam Negeri");
                sp2.add("Dinas Luar Negeri");
            }

            ArrayAdapter<String> stringArrayAdapter2 = new ArrayAdapter<>(this, R.layout.imot_spinner, sp2);
            alasan.setAdapter(stringArrayAdapter2);


            btnSave.setOnClickListener(v -> {

                // Any save is refused while this member's count for the current year from
                // findCutiTahunSubstr is above sessioning.getCuti(). A count equal to the limit
                // still passes, and the check applies whatever status or reason is chosen.
                if (zQlite.find().findCutiTahunSubstr(new String[]{model.id, Tools.yearOnly()}) > sessioning.getCuti()) {
                    Toast.makeText(getApplicationContext(), "Jumlah cuti sudah habis", Toast.LENGTH_SHORT).show();
                } else {
                    // Nothing is written when the member is absent and the reason at index 0 (the
                    // current one) is still selected with status kept absent, nor when Tidak Masuk
                    // is chosen with no reason to pick.
                    if ((alasan.getSelectedItemPosition() != 0 || status.getSelectedItem().toString().equals("Masuk") || !model.status.equals("1"))
                            && (status.getSelectedItem().toString().equals("Masuk") || alasan.getSelectedItem() != null)) {

                        Map<String, String> isi = new HashMap<>();
                        // A present member is stored with "-", as the attendance screen saves it,
                        // whatever the hidden reason spinner holds. Built-in reason names are
                        // matched by text and stored as their codes. Only custom reasons go
                        // through the position lookup.
                        if (status.getSelectedItem().toString().equals("Masuk")) {
                            isi.put("alasan", "-");
                        } else if (alasan.getSelectedItem().toString().equals("Cuti")) {
                            isi.put("alasan", "00");
                        } else if (alasan.getSelectedItem().toString().equals("Dinas Dalam Negeri")) {
                            isi.put("alasan", "000");
                        } else if (alasan.getSelectedItem().toString().equals("Dinas Luar Negeri")) {
                            isi.put("alasan", "0000");
                        } else {
                            // Example: an absent member whose custom reasons are A and B and whose
                            // current reason is A gets the list A, A, B, and picking position 2
                            // stores alasanModels.get(1), which is B. A present member switched to
                            // Tidak Masuk gets A, B, so position 1 maps straight to B.
                            if (model.status.equals("1") && !status.getSelectedItem().toString().equals("Masuk")) {
                                isi.put("alasan", alasanModels.get(alasan.getSelectedItemPosition() - 1).id);
                            } else {
                                isi.put("alasan", alasanModels.get(alasan.getSelectedItemPosition()).id);
                            }

                        }

                        if (status.getSelectedItem().toString().equals("Masuk")) {
                            isi.put("status", "0");
                        } else {
                            isi.put("status", "1");
                        }

                        // The absen row is found by the member's id_absen from the join, not by
                        // the member id.
                        Map<String, String> where = new HashMap<>();
                        where.put("id", model.id_absen);
                        Log.i("autolog", " (0, sessioning.getIntentAbsen()): " + zQlite.find().countPesertaStatusAbsen("0", sessioning.getIntentAbsen()));
                        Log.i("autolog", "(1,sessioning.getIntentAbsen()): " + zQlite.find().countPesertaStatusAbsen("1", sessioning.getIntentAbsen()));

                        // The session counts below are read only after this update succeeds, so
                        // they include the new status.
                        if (zQlite.setTable("absen").setWhere(where).update(isi)) {
                            Map<String, String> where2 = new HashMap<>();
                            where2.put("id", sessioning.getIntentAbsen());

                            Map<String, String> isi2 = new HashMap<>();
                            // masuk counts status "0" and tidak_masuk counts status "1" within
                            // this session.
                            isi2.put("masuk", zQlite.find().countPesertaStatusAbsen("0", sessioning.getIntentAbsen()));
                            Log.i("autolog", " zQlite.find().countPesertaStatusAbsen(0, sessioning.getIntentAbsen()): " + zQlite.find().countPesertaStatusAbsen("0", sessioning.getIntentAbsen()));
                            isi2.put("tidak_masuk", zQlite.find().countPesertaStatusAbsen("1", sessioning.getIntentAbsen()));
                            Log.i("autolog", "zQlite.find().countPesertaStatusAbsen(1,sessioning.getIntentAbsen()): " + zQlite.find().countPesertaStatusAbsen("1", sessioning.getIntentAbsen()));
                            // The absen_master result is only logged; the reload, dismissal and
                            // success toast follow either way.
                            if (zQlite.setTable("absen_master").setWhere(where2).update(isi2)) {
                                Log.d("autolog", "recyclerClick: mantap");

                            }

                            setRecycler();
                            dialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Berhasil menyimpan", Toast.LENGTH_SHORT).show();

                        } else {
                            dialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Gagal menyimpan", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Tidak ada perubahan", Toast.LENGTH_SHORT).show();
                    }
                }


            });
        });
    }
}
