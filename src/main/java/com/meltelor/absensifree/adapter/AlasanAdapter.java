/*
 * Shows AlasanModel entries from the settings_alasan table in a list, with a search filter and
 * edit and delete actions on each row. When the list is empty, getItemCount, getItemViewType and
 * onCreateViewHolder together produce one placeholder row. onBindViewHolder fills a row and wires
 * its buttons to an update dialog or a confirm-then-delete dialog. Each successful write calls the
 * activity's setRecycler. updateData must run before filter is called.
 */
package com.meltelor.absensifree.adapter;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.activities.SettingsActivity;
import com.meltelor.absensifree.helper.ColorGenerator;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.dialog.DialogImottt;
import com.meltelor.absensifree.lib.dialog.DialogYesNoCallBack;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AlasanModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AlasanAdapter extends RecyclerView.Adapter<AlasanAdapter.NewViewHolder> {

    /**
     * The activity is the context for dialogs and toasts, and it is also the object told through
     * setRecycler after a change.
     */
    private SettingsActivity activity;
    /**
     * This is the same list object passed to updateData, so filter empties and refills the
     * caller's list in place.
     */
    private List<AlasanModel> data;
    /**
     * This is a separate copy taken in updateData. filter reads from it, so clearing data never
     * loses entries.
     */
    private ArrayList<AlasanModel> arraylist;
    private ZQlite zQlite;

    public AlasanAdapter(SettingsActivity context, ZQlite zQlite) {
        this.activity = context;
        this.zQlite = zQlite;
    }

    public void updateData(List<AlasanModel> data) {
        this.data = data;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(this.data);
        notifyDataSetChanged();
    }

    @Override
    public AlasanAdapter.NewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The layout is picked by whether the list is empty right now. getItemViewType gives the
        // placeholder its own type, so its holder is never reused for a reason row.
        if (data.size() > 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_alasan, parent, false);

        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_kosong, parent, false);

        }
        AlasanAdapter.NewViewHolder holder = new AlasanAdapter.NewViewHolder(view);
        return holder;
    }

    public class NewViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_profile)
        ImageView iconProfile;
        @BindView(R.id.icon_text)
        TextView iconText;
        @BindView(R.id.icon_front)
        RelativeLayout iconFront;
        @BindView(R.id.textItemNamaAlasan)
        TextView textItemNamaAlasan;
        @BindView(R.id.linearItemAlasan)
        LinearLayout linearItemAlasan;
        @BindView(R.id.textBtnUbah)
        TextView textBtnUbah;
        @BindView(R.id.textBtnHapus)
        TextView textBtnHapus;

        /**
         * Views are bound only when entries exist. A placeholder holder keeps null fields, and
         * onBindViewHolder never touches them because it does nothing on an empty list.
         */
        public NewViewHolder(View itemView) {
            super(itemView);
            if (data.size() > 0) ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final AlasanAdapter.NewViewHolder holder, final int position) {
        if (data.size() > 0) {
            final AlasanModel model = data.get(position);
            // The tint is chosen from the id, so model.id must be a decimal integer string;
            // otherwise parseInt throws NumberFormatException.
            int mColor = ColorGenerator.MATERIAL.getColor(Integer.parseInt(model.id));
            holder.textItemNamaAlasan.setText(model.alasan);
            holder.iconProfile.setImageResource(R.drawable.bg_circle_accent);
            holder.iconProfile.setColorFilter(mColor);
            // The circle shows the reason's first character, so this requires a non-empty reason,
            // since charAt(0) throws on an empty string.
            holder.iconText.setText(Character.toString(model.alasan.charAt(0)));

            // Setting a listener on each bind replaces any earlier one, so the buttons always act
            // on this position's model.
            holder.textBtnUbah.setOnClickListener((v) -> {
                this.dialogEdit(model);
            });

            holder.textBtnHapus.setOnClickListener(v -> {
                DialogImottt.Bind(activity).dialogYaTidak("Hapus?", new DialogYesNoCallBack() {
                    @Override
                    public void onYes(DialogInterface dialogInterface) {
                        // Deletes the settings_alasan row whose id column equals this model's id.
                        // Only a successful delete triggers setRecycler, and the dialog closes in
                        // either outcome.
                        if (zQlite.delete(new String[]{"settings_alasan", "id", model.id})) {
                            Toast.makeText(activity, "Berhasil terhapus", Toast.LENGTH_SHORT).show();
                            activity.setRecycler();
                        } else {
                            Toast.makeText(activity, "Gagal terhapus", Toast.LENGTH_SHORT).show();
                        }
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onNo(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                });
            });

        }


    }

    /**
     * Opens the edit dialog prefilled with the current text. Saving writes the new text to the
     * alasan column of the row with this id.
     */
    private void dialogEdit(AlasanModel alasanModel) {
        DialogImottt.Bind(activity)
                .setStyle(R.style.dialog_imot)
                .setRes(R.layout.dialog_alasan)
                .showWithStyleTrans((dialog, container) -> {
                    EditText name = container.findViewById(R.id.editAlasanDialog);
                    Button btnSimpan = container.findViewById(R.id.btnSimpanDialog);
                    name.setText(alasanModel.alasan);
                    ArrayList<EditText> editTexts = new ArrayList<>();
                    editTexts.add(name);
                    btnSimpan.setOnClickListener((view) -> {
                        // An empty reason stays in the dialog, since each row shows its initial.
                        if (!Tools.editTextValidation(editTexts)) return;
                        Map<String, String> values = new HashMap<>();
                        values.put("alasan", name.getText().toString());
                        Map<String, String> where = new HashMap<>();
                        where.put("id", alasanModel.id);
                        // The where map limits the update to this single id. On success the list
                        // is refreshed before the toast, and the dialog closes in both outcomes.
                        if (zQlite.setTable("settings_alasan").setWhere(where).update(values)) {
                            activity.setRecycler();
                            Toast.makeText(activity, "Berhasil tersimpan", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            Toast.makeText(activity, "Gagal tersimpan", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });

                });

    }

    @Override
    public int getItemCount() {
        // Before updateData runs, data is null. Returning 0 keeps the RecyclerView from creating
        // or binding any holder.
        if (data == null) {
            return 0;
        }
        if (data.size() > 0) {
            return data.size();
        } else {
            // An empty list reports one row, the placeholder. For example, 3 entries give 3 rows,
            // and 0 entries give 1.
            return data.size() + 1;
        }
    }

    /**
     * Matching is a case-insensitive substring test in the default locale, and an empty query
     * restores every entry from the copy. For example, the query "SI" becomes "si", which keeps
     * "Sick" but drops "Late".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arraylist);
        } else {
            for (AlasanModel wp : arraylist) {
                if (charText.length() != 0 && wp.alasan.toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type and the placeholder the type of its layout, so
        // onCreateViewHolder runs with that position's current empty or non-empty state.
        return data.size() > 0 ? position : R.layout.item_kosong;
    }

}
