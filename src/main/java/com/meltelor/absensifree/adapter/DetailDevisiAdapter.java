/*
 * Lists members with, for each one, the number of records with status "0" and with status "1".
 * updateData supplies the members and the full record list. onBindViewHolder counts the row
 * member's records by status, and an empty member list shows one placeholder row instead. The
 * param and zQlite passed to the constructor are stored but not read in this class.
 */
package com.meltelor.absensifree.adapter;

import android.support.annotation.NonNull;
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
import com.meltelor.absensifree.model.PesertaModel;

import io.reactivex.Observable;

import java.util.List;

public class DetailDevisiAdapter extends RecyclerView.Adapter<DetailDevisiAdapter.NewViewHolder> {

    private List<PesertaModel> data;
    /**
     * Holds every record passed in, not only this member's. Each bind scans the whole list and
     * keeps just the records whose id_peserta matches the row's member.
     */
    private List<AbsenModel> dataCount;
    private ZQlite zQlite;
    private String param;
    /**
     * These are shared scratch counters that are reset at the start of each bind, so they hold
     * only the most recently bound row's totals.
     */
    private int masuk = 0;
    private int tidakMasuk = 0;


    public DetailDevisiAdapter(String param, ZQlite zQlite) {
        this.zQlite = zQlite;
        this.param = param;
    }

    public void updateData(List<PesertaModel> dataPeserta, List<AbsenModel> dataAbsen) {
        this.data = dataPeserta;
        this.dataCount = dataAbsen;
        notifyDataSetChanged();
    }

    @Override
    public DetailDevisiAdapter.NewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (this.data.size() > 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_absen_devisi, parent, false);

        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_kosong, parent, false);

        }
        DetailDevisiAdapter.NewViewHolder holder = new DetailDevisiAdapter.NewViewHolder(view);
        return holder;
    }

    public class NewViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textItemNamaMemberDevisi)
        TextView textItemNamaMemberDevisi;
        @BindView(R.id.textItemMasukDevisi)
        TextView textItemMasukDevisi;
        @BindView(R.id.textItemTdkMasukDevisi)
        TextView textItemTdkMasukDevisi;
        @BindView(R.id.linearItemDetailDevisi)
        LinearLayout linearItemDetailDevisi;

        public NewViewHolder(View itemView) {
            super(itemView);
            // Views are bound only when members exist. Placeholder holder fields stay null, and
            // onBindViewHolder returns before using them.
            if (data.size() > 0) ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final DetailDevisiAdapter.NewViewHolder holder, final int position) {
        // the single placeholder row for an empty list has nothing to bind
        if (data.size() == 0) {
            return;
        }
        final PesertaModel model = data.get(position);
        holder.textItemNamaMemberDevisi.setText(model.nama);
        masuk = 0;tidakMasuk = 0;
        // With no scheduler, fromIterable emits synchronously inside subscribe, so both counts are
        // complete before setText runs. Status "1" adds to tidakMasuk and "0" adds to masuk, while
        // any other status is counted in neither. For example, records with statuses 0, 0 and 1
        // show 2 and 1.
        Observable.fromIterable(dataCount)
                .filter(dataFilter -> dataFilter.status.equals("1") && dataFilter.id_peserta.equals(model.id))
                .subscribe(dataFilter -> {
                    this.tidakMasuk++;
                });

        Observable.fromIterable(dataCount)
                .filter(dataFilter -> dataFilter.status.equals("0") && dataFilter.id_peserta.equals(model.id))
                .subscribe(dataFilter -> {
                    this.masuk++;
                });
        holder.textItemMasukDevisi.setText(String.valueOf(masuk));
        holder.textItemTdkMasukDevisi.setText(String.valueOf(tidakMasuk));
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        if (data.size() > 0) {
            return data.size();
        } else {
            // An empty member list reports one row so that the placeholder layout appears.
            return data.size()+1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type and the placeholder the type of its layout, so a
        // placeholder holder is never reused for a member row.
        return data.size() > 0 ? position : R.layout.item_kosong;
    }

}
