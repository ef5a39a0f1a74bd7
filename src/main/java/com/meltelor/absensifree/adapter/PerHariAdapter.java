/*
 * Lists one day's attendance records, each showing its time and whether the member was present,
 * with the reason for absence when not. A non-empty list gets one row per record, and an empty
 * list gets a single placeholder row. updateData must run first, since onCreateViewHolder reads
 * data without a null check. Any reason other than the three fixed codes is looked up through
 * ZQlite each time a row is bound.
 */
package com.meltelor.absensifree.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AbsenModel;

import java.util.List;

public class PerHariAdapter extends RecyclerView.Adapter<PerHariAdapter.NewViewHolder>{

    private List<AbsenModel> data;
    private ZQlite zQlite;
    private Activity activity;

    public PerHariAdapter(ZQlite zQlite, Activity activity){
        this.zQlite = zQlite;
        this.activity = activity;
    }

    /**
     * Keeps the given list itself, without copying it, and redraws every row.
     */
    public void updateData(List<AbsenModel> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public NewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(data.size() > 0){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tidak_masuk, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kosong_2, parent, false);
        }
        return new NewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NewViewHolder holder, int position) {
        // The placeholder holder has no bound fields, so nothing is set for it.
        if(data.size() > 0){
            AbsenModel model = data.get(position);
            String status;
            // Status "0" means present and is shown in green; any other status counts as absent
            // and is shown in red with its reason.
            if(model.status.equals("0")){
                status = "Masuk";
            }else {
                status = "Tidak Masuk";
            }
            if(model.status.equals("0")){
                holder.textItemAlasan.setTextColor(Color.parseColor("#259B24"));
                holder.textItemAlasan.setText(status);
            }else {
                holder.textItemAlasan.setTextColor(Color.RED);
                // The built-in codes of type 1 are named as the edit screen names them. Any other
                // value is the id of a reason row, and get(0) throws if no row matches.
                String alasan = model.alasan.equals("00") ? "Cuti"
                        : model.alasan.equals("000") ? "Dinas Dalam Negeri"
                        : model.alasan.equals("0000") ? "Dinas Luar Negeri"
                        : zQlite.find().findAlasan(new String[]{"id", model.alasan}).get(0).alasan;
                holder.textItemAlasan.setText(status+" -> "+alasan);
            }
            // Only the time part of create_date is shown: a value in yyyy-MM-dd HH:mm:ss form
            // becomes just its HH:mm:ss part.
            holder.textItemTglTdkM.setText(Tools.changeDateFormat(model.create_date, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
        }
    }

    /**
     * Each position has its own view type and the placeholder the type of its layout, so holders
     * are reused only for the same position and kind of row.
     */
    @Override
    public int getItemViewType(int position) {
        return data.size() > 0 ? position : R.layout.item_kosong_2;
    }

    @Override
    public int getItemCount() {
        // Before updateData there are no rows; an empty list gives one placeholder row.
        if(data == null){
            return 0;
        }else if(data.size() > 0){
            return data.size();
        }else{
            return 1;
        }
    }

    /**
     * Holds one record row's views; holders for the placeholder layout leave them unbound.
     */
    public class NewViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.textItemTglTdkM) TextView textItemTglTdkM;
        @BindView(R.id.textItemAlasan) TextView textItemAlasan;
        @BindView(R.id.linearItemTdkMasuk) LinearLayout linearItemTdkMasuk;

        public NewViewHolder(View itemView) {
            super(itemView);
            if(data.size() > 0){
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
