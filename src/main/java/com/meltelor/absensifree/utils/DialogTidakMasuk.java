/*
 * Shows a full-style dialog with the list of absen records the caller passes in. show runs a query
 * keyed by data[2], data[0] and data[1], but its result only decides whether the title stays
 * visible; the rows come from dataAbsen, and the title is the month of its first record.
 */
package com.meltelor.absensifree.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.adapter.TidakMasukAdapter;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.dialog.DialogImottt;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AbsenModel;

import java.util.List;

public class DialogTidakMasuk {
    private Activity activity;
    private ZQlite zQlite;
    private List<AbsenModel> dataAbsen;
    private String[] data;

    /**
     * dataAbsen must hold at least one record and data at least three entries, since show reads
     * dataAbsen.get(0) and data[2].
     */
    public DialogTidakMasuk(Activity activity, ZQlite zQlite,List<AbsenModel> dataAbsen, String[] data) {
        this.activity = activity;
        this.data = data;
        this.zQlite = zQlite;
        this.dataAbsen = dataAbsen;
    }

    public void show() {
        DialogImottt.Bind(activity)
                .setStyle(R.style.dialog_imot_full)
                .setRes(R.layout.dialog_tidak_masuk)
                .showWithStyle((dialog, view) -> {
                    // The argument order is data[2], data[0], data[1], not the order data holds
                    // them.
                    List<AbsenModel> absenModels = zQlite.find().findAbsenJoinPerDTMThnSubstr(
                            new String[]{data[2], data[0], data[1]});
                    RecyclerView recyclerView = view.findViewById(R.id.recyclerTidakMasuk);
                    TextView textTitle = view.findViewById(R.id.textTitleTdkMasuk);
                    TidakMasukAdapter adapter = new TidakMasukAdapter(zQlite, activity, data[0]);
                    Tools.setRecycleView(recyclerView, activity, 1);
                    recyclerView.setAdapter(adapter);
                    adapter.updateData(dataAbsen);
                    // Only the month name of the first record's dd-MM-yyyy date goes into the
                    // title.
                    textTitle.setText("Bulan " + Tools.changeDateFormat(dataAbsen.get(0).tanggal_absen,
                            "dd-MM-yyyy", "MMMM"));
                    if (absenModels.size()==0){
                        textTitle.setVisibility(View.GONE);
                    }

                });
    }
}
