/*
 * Shows one member's attendance for each month of a year, one row per month string in list, with
 * present and absent counts and matching progress bars. Each bind queries ZQlite for that member,
 * year and month, drops records that repeat the previous record's date, counts statuses "0" and
 * "1", and fills the row. A tap opens DialogTidakMasuk with the deduplicated records. updateData
 * must run before any row is created, because list is read without a null check.
 */
package com.meltelor.absensifree.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.activities.ProfileMemberActivity;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AbsenModel;
import com.meltelor.absensifree.utils.DialogTidakMasuk;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ProfileMemberAdapter extends RecyclerView.Adapter<ProfileMemberAdapter.NewViewHolder>{

    private Activity activity;
    private ZQlite zQlite;
    /**
     * Member id and year set by updateData; both go into every month query and into the dialog.
     */
    private String id, thn;
    /**
     * Counts from the most recent bind only, overwritten by every bind.
     */
    private int total = 0, masuk = 0, tidakMasuk = 0;
    private ArrayList<String> list;
    private List<AbsenModel> data;
    private ArrayList<AbsenModel> arraylist;
    private String lastTanggalAbsen = "";
    private ArrayList<String> dataCount;
    private String bufferB = "";
    private String bufferC = "";

    public ProfileMemberAdapter(ProfileMemberActivity activity, ZQlite zQlite){
        this.zQlite = zQlite;
        this.activity = activity;
    }

    /**
     * siswa must hold the member id at index 0 and the year at index 1, and listBulan holds month
     * strings in MM form, which is what the label formatting parses.
     */
    public void updateData(String[] siswa, ArrayList<String> listBulan){
        id = siswa[0];
        thn = siswa[1];
        list = listBulan;
        notifyDataSetChanged();
    }

    @Override
    public ProfileMemberAdapter.NewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(list.size() > 0){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_member, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kosong, parent, false);
        }
        return new NewViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(final ProfileMemberAdapter.NewViewHolder holder, final int position) {
        // The placeholder row of an empty month list has nothing to bind.
        if(list.size() == 0) return;
        // The MM month string is reformatted to its full month name with the MMMM pattern.
        holder.textBulan.setText(Tools.changeDateFormat(list.get(position), "MM", "MMMM"));
        List<AbsenModel> responseData = new ArrayList<>();
        ArrayList<String> counterAbsenMasuk = new ArrayList<>();
        ArrayList<String> counterAbsenTdkM = new ArrayList<>();

        // The query takes year, member id and month in that order; data is a field, but every bind
        // reassigns it.
        data = zQlite.find().findAbsenJoinSubstr(new String[]{ thn, id, list.get(position)});
        // Without a scheduler this runs synchronously, so responseData is complete before
        // counting. A record is kept only when its date differs from the previous one, so only
        // consecutive duplicates drop: dates A,A,B,A become A,B,A. lastTanggalAbsen starts empty
        // on every bind, so a rebound month keeps its first record.
        lastTanggalAbsen = "";
        Observable.fromIterable(data).subscribe(absenModelsDistinct -> {
            if(!lastTanggalAbsen.equals(absenModelsDistinct.tanggal_absen)){
                lastTanggalAbsen = absenModelsDistinct.tanggal_absen;
                responseData.add(absenModelsDistinct);
            }
        });

        // Counts present records, status "0", among the deduplicated ones.
        Observable.fromIterable(responseData)
        .filter(d -> d.status.equals("0"))
        .subscribe(new Consumer<AbsenModel>() {
            @Override
            public void accept(AbsenModel absenModel) throws Exception {
                counterAbsenMasuk.add(absenModel.status);
            }
        });

        masuk = counterAbsenMasuk.size();

        Observable.fromIterable(responseData)
        .filter(d -> d.status.equals("1"))
        .subscribe(new Consumer<AbsenModel>() {
            @Override
            public void accept(AbsenModel absenModel) throws Exception {
                counterAbsenTdkM.add(absenModel.status);
            }
        });

        tidakMasuk = counterAbsenTdkM.size();
        // The total counts every deduplicated record, so a status other than "0" or "1" raises it
        // without adding to either count: records with status 0, 1 and 2 show 1/3 and 1/3.
        total = responseData.size();

        holder.textMasuk.setText("Masuk : " + String.valueOf(masuk) +  "/" + String.valueOf(total));
        holder.textTidakMasuk.setText("Tidak Masuk : " + String.valueOf(tidakMasuk) +  "/" + String.valueOf(total));
        holder.progressMasuk.setProgress(masuk);
        holder.progressMasuk.setMax(total);
        holder.progressTidakMasuk.setProgress(tidakMasuk);
        holder.progressTidakMasuk.setMax(total);

        // The dialog receives this bind's deduplicated records plus id, month and year;
        // responseData is local to the bind, so each row's tap uses its own month.
        holder.linearProfilMember.setOnClickListener(view -> new DialogTidakMasuk(activity, zQlite, responseData, new String[]{ id, list.get(position), thn }).show());
    }

    /**
     * Each position has its own view type and the placeholder the type of its layout, so holders
     * are reused only for the same position and kind of row.
     */
    @Override
    public int getItemViewType(int position) {
        return list.size() > 0 ? position : R.layout.item_kosong;
    }

    @Override
    public int getItemCount() {
        // Before updateData there are no rows; an empty month list gives one placeholder row.
        if(list == null){
            return 0;
        }else if(list.size() > 0){
            return list.size();
        }else{
            return 1;
        }
    }

    /**
     * Holds one month row's views; for the placeholder layout nothing is bound and every field
     * stays null.
     */
    public class NewViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.textBulan) TextView textBulan;
        @BindView(R.id.textMasuk) TextView textMasuk;
        @BindView(R.id.progressMasuk) ProgressBar progressMasuk;
        @BindView(R.id.textTidakMasuk) TextView textTidakMasuk;
        @BindView(R.id.progressTidakMasuk) ProgressBar progressTidakMasuk;
        @BindView(R.id.linearProfilMember) LinearLayout linearProfilMember;

        public NewViewHolder(View itemView) {
            super(itemView);
            if(list.size() > 0){
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
