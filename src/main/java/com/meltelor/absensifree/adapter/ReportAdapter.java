/*
 * Feeds a RecyclerView with attendance records for one report screen. updateData replaces the
 * whole list and triggers a full rebind. With an empty list the adapter shows a single placeholder
 * row from item_kosong_2, and before any list is set it shows no rows. Taps on a record row go
 * back to the ReportInstansiActivity given at construction, together with the record and its
 * position.
 */
package com.meltelor.absensifree.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.activities.ReportInstansiActivity;
import com.meltelor.absensifree.model.AbsenModel;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.NewViewHolder> {
    /**
     * Receives row clicks through recyclerClick and is kept for the adapter's lifetime.
     */
    private ReportInstansiActivity activity;
    private List<AbsenModel> data;

    public ReportAdapter(ReportInstansiActivity activity) {
        this.activity = activity;
    }

    public void updateData(List<AbsenModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ReportAdapter.NewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The layout follows whether the list is empty, not viewType: a non-empty list gives
        // member rows, and an empty one gives the placeholder.
        if (data.size() > 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_absen, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kosong_2, parent, false);
        }
        return new NewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportAdapter.NewViewHolder holder, int position) {
        // The placeholder row has no bound fields, so nothing is set for it.
        if (data.size() > 0) {
            final AbsenModel model = data.get(position);
            holder.iconProfile.setImageResource(R.drawable.bg_circle_accent);
            // Status "0" gives a green tint and "Masuk", and any other value gives red and "Tidak
            // Masuk"; the same test is repeated for the text and its colour below.
            holder.iconProfile.setColorFilter(model.status.equals("0")
                    ? Color.parseColor("#259B24")
                    : Color.parseColor("#FF0000"));
            // The avatar letter is the first character of the name, so charAt(0) needs a non-empty
            // name.
            holder.iconText.setText(Character.toString(model.nama.charAt(0)));
            holder.textItemNamaPeserta.setText(model.nama);
            holder.textStatusAbsen.setText(model.status.equals("0") ? "Masuk" : "Tidak Masuk");
            holder.textStatusAbsen.setTextColor(model.status.equals("0")
                    ? Color.parseColor("#259B24")
                    : Color.parseColor("#FF0000"));
            // The lambda captures this bind's model and position, so a tap reports the values from
            // the row's latest bind.
            holder.linearItemMember.setOnClickListener(view -> {
                activity.recyclerClick(model, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        // No list yet means no rows, while an empty list still counts one row for the placeholder;
        // for example, 3 records give 3 and 0 records give 1.
        if (data == null) return 0;
        if (data.size() > 0) return data.size();
        else return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type and the placeholder the type of its layout, so a
        // holder is only reused for the same position and kind of row.
        return data.size() > 0 ? position : R.layout.item_kosong_2;
    }

    public class NewViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearItemMember)
        LinearLayout linearItemMember;
        @BindView(R.id.icon_profile)
        ImageView iconProfile;
        @BindView(R.id.icon_text)
        TextView iconText;
        @BindView(R.id.icon_front)
        RelativeLayout iconFront;
        @BindView(R.id.icon_container)
        RelativeLayout iconContainer;
        @BindView(R.id.textItemNamaPeserta)
        TextView textItemNamaPeserta;
        @BindView(R.id.textItemNoIndukPeserta)
        TextView textItemNoIndukPeserta;
        @BindView(R.id.textStatusAbsen)
        TextView textStatusAbsen;

        public NewViewHolder(View itemView) {
            super(itemView);
            // The placeholder layout lacks these ids and the required lookups would throw, so
            // binding is skipped and the fields stay null.
            if (data.size() > 0)
                ButterKnife.bind(this, itemView);
        }
    }
}
