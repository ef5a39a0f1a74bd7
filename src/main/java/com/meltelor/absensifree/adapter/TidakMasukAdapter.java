/*
 * Lists one person's attendance entries by date in a RecyclerView, with a single placeholder row
 * when the list is empty and no rows before any list is set. Tapping an entry opens a
 * DialogPerHari for that entry's date and the id given at construction, using the stored ZQlite
 * and Activity. updateData swaps the list and redraws every row.
 */
package com.meltelor.absensifree.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AbsenModel;
import com.meltelor.absensifree.utils.DialogPerHari;

import java.util.List;

public class TidakMasukAdapter extends RecyclerView.Adapter<TidakMasukAdapter.NewViewHolder> {
    private List<AbsenModel> data;
    private ZQlite zQlite;
    private Activity activity;
    /**
     * Passed to DialogPerHari as the second array element, after the tapped entry's date.
     */
    private String id;

    public TidakMasukAdapter(ZQlite zQlite, Activity activity, String id) {
        this.zQlite = zQlite;
        this.activity = activity;
        this.id = id;
    }

    public void updateData(List<AbsenModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public TidakMasukAdapter.NewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Follows the same rule as getItemCount: the layout depends only on whether the list is
        // empty.
        if (data.size() > 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tidak_masuk, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kosong_2, parent, false);
        }
        return new NewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewViewHolder holder, int position) {
        if (data.size() > 0) {
            // Status "0" reads "Masuk" and any other value reads "Tidak Masuk", shown after the
            // prefix "Status : ".
            final String status = data.get(position).status.equals("0") ? "Masuk" : "Tidak Masuk";
            holder.textItemAlasan.setText("Status : " + status);
            holder.textItemTglTdkM.setText(data.get(position).tanggal_absen);
            holder.linearItemTdkMasuk.setOnClickListener(v -> {
                // The data field is read when the tap happens, not at bind time, so the date comes
                // from whatever list is current then.
                new DialogPerHari(activity, zQlite, new String[]{data.get(position).tanggal_absen, id}).show();
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 entries give 5 rows and an empty list gives 1 placeholder row.
        if (data == null) return 0;
        if (data.size() > 0) {
            return data.size();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position and the placeholder's own, so holders are not shared
        // between positions or with the placeholder.
        return data.size() > 0 ? position : R.layout.item_kosong_2;
    }

    public class NewViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textItemTglTdkM)
        TextView textItemTglTdkM;
        @BindView(R.id.textItemAlasan)
        TextView textItemAlasan;
        @BindView(R.id.linearItemTdkMasuk)
        LinearLayout linearItemTdkMasuk;

        public NewViewHolder(View itemView) {
            super(itemView);
            // Skipped for the placeholder, whose layout lacks these ids.
            if (data.size() > 0) ButterKnife.bind(this, itemView);
        }
    }
}
