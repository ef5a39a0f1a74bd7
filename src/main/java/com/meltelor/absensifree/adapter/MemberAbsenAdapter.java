package com.meltelor.absensifree.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.adapter.callBack.RecyclerViewListener;
import com.meltelor.absensifree.helper.ColorGenerator;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.PesertaModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The attendance-taking list: one row per member joined with its absen_temp row. Selected rows
 * are the members marked absent. Taps and long presses go to the screen's listener.
 */
public class MemberAbsenAdapter extends RecyclerView.Adapter<MemberAbsenAdapter.NewViewHolder> {

    /**
     * The screen that asks for the reason of an absence: a list position, or -1 for every member.
     */
    public interface DialogAlasanListener {
        void dialogAlasan(int pos);
    }

    private DialogAlasanListener screen;
    private ZQlite zQlite;
    private RecyclerViewListener listener;
    private List<PesertaModel> data;
    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    public MemberAbsenAdapter(DialogAlasanListener screen, Sessioning sessioning, ZQlite zQlite, RecyclerViewListener listener) {
        this.screen = screen;
        this.zQlite = zQlite;
        this.listener = listener;
    }

    public void updateData(List<PesertaModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public NewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                data.size() > 0 ? R.layout.item_member_absen : R.layout.item_kosong, parent, false));
    }

    @Override
    public void onBindViewHolder(NewViewHolder holder, int position) {
        if (data.size() > 0) {
            PesertaModel model = data.get(position);
            boolean absent = selectedItems.get(position, false);
            holder.iconProfile.setImageResource(R.drawable.bg_circle_accent);
            holder.iconProfile.setColorFilter(ColorGenerator.MATERIAL.getColor(Integer.parseInt(model.id)));
            holder.iconText.setText(Character.toString(model.nama.charAt(0)));
            holder.textItemNamaPeserta.setText(model.nama);
            holder.textItemNoIndukPeserta.setText(String.valueOf(position + 1));
            holder.textStatusAbsen.setText(absent ? "Tidak Masuk" : "Masuk");
            holder.textStatusAbsen.setTextColor(absent ? Color.RED : Color.parseColor("#259B24"));
            holder.itemView.setActivated(absent);
            holder.itemView.setOnClickListener(v -> listener.onRowClicked(position));
            holder.itemView.setOnLongClickListener(v -> {
                listener.onRowLongClicked(position);
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        if (data == null) return 0;
        return data.size() > 0 ? data.size() : 1;
    }

    /**
     * The placeholder has a type of its own, so its holder, without the row's views, never serves a
     * member row.
     */
    @Override
    public int getItemViewType(int position) {
        return data.size() > 0 ? 0 : R.layout.item_kosong;
    }

    /**
     * Selecting a row, or pos -1 for every row, asks the screen for the reason, which stores the
     * absence. Deselecting a row marks its member present again.
     */
    public void toggleSelection(int pos) {
        if (pos != -1 && selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
            Map<String, String> where = new HashMap<>();
            where.put("id", data.get(pos).id_absen);
            Map<String, String> status = new HashMap<>();
            status.put("status", "0");
            zQlite.setTable("absen_temp").setWhere(where).update(status);
            notifyItemChanged(pos);
            return;
        }
        if (pos != -1) {
            selectedItems.put(pos, true);
            notifyItemChanged(pos);
        }
        screen.dialogAlasan(pos);
    }

    /**
     * Flips one row only; the caller has already stored the statuses of every row.
     */
    public void toggleSelectionAll(int pos) {
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Rows here have no flip animation, so there is no replay to stop.
     */
    public void resetAnimationIndex() {
    }

    public class NewViewHolder extends RecyclerView.ViewHolder {
        ImageView iconProfile;
        TextView iconText;
        TextView textItemNamaPeserta;
        TextView textItemNoIndukPeserta;
        TextView textStatusAbsen;

        public NewViewHolder(View itemView) {
            super(itemView);
            iconProfile = itemView.findViewById(R.id.icon_profile);
            iconText = itemView.findViewById(R.id.icon_text);
            textItemNamaPeserta = itemView.findViewById(R.id.textItemNamaPeserta);
            textItemNoIndukPeserta = itemView.findViewById(R.id.textItemNoIndukPeserta);
            textStatusAbsen = itemView.findViewById(R.id.textStatusAbsen);
        }
    }
}
