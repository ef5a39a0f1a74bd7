/*
 * Shows a full-style dialog listing the absen records of one day. show inflates the layout,
 * attaches a PerHariAdapter, then fetches rows by the first two entries of data and hands them to
 * the adapter; the title shows data[0] reformatted and is hidden when nothing is found.
 */
package com.meltelor.absensifree.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.adapter.PerHariAdapter;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.dialog.DialogImottt;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AbsenModel;

import java.util.List;

public class DialogPerHari {
    private Activity activity;
    private ZQlite zQlite;

    private String[] data;

    /**
     * data is kept by reference and read only when show runs, so it must hold at least two entries
     * by then.
     */
    public DialogPerHari(Activity activity, ZQlite zQlite, String[] data) {
        this.activity = activity;
        this.data = data;
        this.zQlite = zQlite;
    }

    public void show() {
        DialogImottt.Bind(activity)
                .setStyle(R.style.dialog_imot_full)
                .setRes(R.layout.dialog_tidak_masuk)
                .showWithStyle((dialog, view) -> {
                    RecyclerView recyclerView = view.findViewById(R.id.recyclerTidakMasuk);
                    TextView textTitle = view.findViewById(R.id.textTitleTdkMasuk);
                    PerHariAdapter adapter = new PerHariAdapter(zQlite, activity);
                    Tools.setRecycleView(recyclerView, activity, 1);
                    recyclerView.setAdapter(adapter);
                    List<AbsenModel> absenModels = zQlite.find().findAbsenJoinByTgl(new String[]{data[0], data[1]});
                    adapter.updateData(absenModels);
                    // data[0] is read as dd-MM-yyyy and shown with the weekday and full month
                    // name.
                    textTitle.setText(Tools.changeDateFormat(data[0],
                            "dd-MM-yyyy", "EEEE, dd MMMM yyyy"));
                    if (absenModels.size()==0){
                        textTitle.setVisibility(View.GONE);
                    }

                });
    }
}
