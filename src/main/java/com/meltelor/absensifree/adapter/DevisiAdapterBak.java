/*
 * Lists divisions in a RecyclerView with a search filter. It has no placeholder row and no
 * selection. The list is given to the constructor, which also copies it so filter can rebuild from
 * the full set. Tapping a row stores the division's id and its Gson JSON in the session, then
 * opens a three-option dialog that leads to another activity.
 */
package com.meltelor.absensifree.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.activities.DetailDevisiActivity;
import com.meltelor.absensifree.activities.ListAbsensiActivity;
import com.meltelor.absensifree.activities.MemberActivity;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.dialog.DialogImottt;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.DevisiModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DevisiAdapterBak extends RecyclerView.Adapter<DevisiAdapterBak.NewViewHolder> {

    private Activity activity;
    private Sessioning sessioning;

    private List<DevisiModel> data;
    private ZQlite zQlite;
    private String TAG = "SAID";

    private ArrayList<DevisiModel> arraylist;

    /**
     * data must not be null, since addAll on it runs here. The caller's list object is kept and
     * later changed in place by filter.
     */
    public DevisiAdapterBak(Activity activity, Sessioning sesioning, ZQlite zQlite, List<DevisiModel> data) {
        this.activity = activity;
        this.data = data;
        this.sessioning = sesioning;
        this.zQlite = zQlite;

        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(data);
    }


    @Override
    public NewViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kelas, parent, false);
        return new NewViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final NewViewHolder holder, final int position) {
        final DevisiModel item = data.get(position);

        String captionPeserta;

        String intentUser = sessioning.getIntentUser();

        // Only "1" gives Karyawan; any other intentUser value gives Siswa.
        if (intentUser.equals("1")) {
            captionPeserta = "Karyawan";
        } else {
            captionPeserta = "Siswa";
        }

        holder.textItemNamaDevisi.setText(item.nama_devisi);
        holder.textItemJmlAnggotaDevisi.setText("Jumlah " + captionPeserta + " " + zQlite.find().countPeserta(item.id));

        // The id and the item's JSON go into the session before the dialog opens, so they are set
        // for whichever option is picked.
        holder.linearItemDevisi.setOnClickListener(v -> {

            sessioning.setIntentDevisi(item.id);
            Gson gson = new Gson();
            String myJson = gson.toJson(item);
            sessioning.setIntentDevisiData(myJson);

            // Labels and activity classes are matched by index: Detail opens DetailDevisiActivity,
            // the caption opens MemberActivity and Absensi opens ListAbsensiActivity.
            DialogImottt.Bind(activity).
                    showOptionNext(new CharSequence[]{"Detail", captionPeserta, "Absensi"}, new Class[]{DetailDevisiActivity.class, MemberActivity.class, ListAbsensiActivity.class});
        });

    }

    @Override
    public int getItemCount() {
        // With an empty list there are no rows at all, because this adapter has no placeholder.
        return data == null ? 0 : data.size();
    }


    /**
     * Lowercases the text in the default locale, then refills data from arraylist with the items
     * whose lowercased name contains it. For example, "it" keeps "IT Support" and "Marketing".
     * Empty text restores every item.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Log.d(TAG, "filter: " + charText);
        Log.d(TAG, "filter: length " + charText.length());

        data.clear();
        if (charText.length() == 0) {
            data.addAll(arraylist);
        } else {
            for (DevisiModel item : arraylist) {
                if (charText.length()!=0 && item.nama_devisi.toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    public class NewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textItemNamaDevisi)
        TextView textItemNamaDevisi;
        @BindView(R.id.textItemJmlAnggotaDevisi)
        TextView textItemJmlAnggotaDevisi;
        @BindView(R.id.linearItemDevisi)
        LinearLayout linearItemDevisi;

        public NewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
