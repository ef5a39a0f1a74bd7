/*
 * Shows the participants for the attendance edit screen, each with its attendance status, and
 * shows one placeholder row when the list is empty. updateData replaces the list and redraws.
 * Binding colors the avatar from the participant id and writes the name, the id number and a
 * coloured status. Tapping a row hands the item and its position to
 * EditAbsensiActivity.recyclerClick.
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
import com.meltelor.absensifree.activities.EditAbsensiActivity;
import com.meltelor.absensifree.helper.ColorGenerator;
import com.meltelor.absensifree.model.PesertaModel;

import java.util.List;

public class EditAbsenAdapter extends RecyclerView.Adapter<EditAbsenAdapter.NewViewHolder> {

    private EditAbsensiActivity activity;

    private List<PesertaModel> data;


    public EditAbsenAdapter(EditAbsensiActivity activity) {
        this.activity = activity;
    }

    /**
     * Until this has been called, data is null and getItemCount reports 0 rows.
     */
    public void updateData(List<PesertaModel> listItem) {
        this.data = listItem;
        notifyDataSetChanged();
    }


    @Override
    public NewViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // An empty list gives one row (see getItemCount), and that row uses the placeholder
        // layout.
        View v = data.size() > 0 ?
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_absen, parent, false) :
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kosong_2, parent, false);
        return new NewViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final NewViewHolder holder, final int position) {
        // The placeholder row has no bound views, so nothing is filled in for it.
        if (data.size() > 0) {
            final PesertaModel item = data.get(position);

            // The id is parsed as an int to pick the avatar colour, so a non-numeric id throws
            // NumberFormatException.
            int color = ColorGenerator.MATERIAL.getColor(Integer.parseInt(item.id));
            holder.iconProfile.setImageResource(R.drawable.bg_circle_accent);
            holder.iconProfile.setColorFilter(color);
            // An empty name would make charAt(0) throw StringIndexOutOfBoundsException.
            holder.iconText.setText(Character.toString(item.nama.charAt(0)));

            holder.textItemNamaPeserta.setText(item.nama);
            holder.textItemNoIndukPeserta.setText(item.nomor_induk);

            // Status "0" means Masuk and is drawn in green (#259B24). Any other value
            // means Tidak Masuk and is drawn in red.
            holder.textStatusAbsen.setText(item.status.equals("0") ? "Masuk" : "Tidak Masuk");
            holder.textStatusAbsen.setTextColor(item.status.equals("0") ? Color.parseColor("#259B24") : Color.RED);

            holder.linearItemMember.setOnClickListener(v -> {
                // The position passed is the one captured when this row was bound.
                activity.recyclerClick(item,position);
            });
        }
    }

    @Override
    public int getItemCount() {

        // A null list gives 0 rows, an empty list gives 1 placeholder row and otherwise there is
        // one row per participant.
        int total = 0;
        if (data == null) {
            total = 0;
        } else if (data.size() > 0) {
            total = data.size();
        } else {
            total = 1;
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        // Each real row has a type equal to its position, and the placeholder uses its layout id,
        // so holders are not shared between positions or kinds of row.
        return data.size() > 0 ? position : R.layout.item_kosong_2;
    }


    public class NewViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.linearItemMember)
        LinearLayout linearItemMember;

        public NewViewHolder(View itemView) {
            super(itemView);
            // The placeholder layout lacks these ids, so binding only happens when there is real
            // data.
            if (data.size() > 0) ButterKnife.bind(this, itemView);
        }
    }

}
