/*
 * Shows AbsenModel rows in a RecyclerView for ListAbsensiActivity, and shows a single placeholder
 * row when the list is empty. updateData supplies the list and keeps a snapshot that filter uses
 * to narrow or restore it. The row count, view type, holder layout and binding all branch on
 * whether the list is empty. Tapping a row stores its id in Sessioning and opens
 * EditAbsensiActivity. A set of selected positions, maintained by toggleSelection and
 * clearSelections, drives each row's activated state.
 */
package com.meltelor.absensifree.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.activities.EditAbsensiActivity;
import com.meltelor.absensifree.activities.ListAbsensiActivity;
import com.meltelor.absensifree.adapter.callBack.RecyclerViewListener;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AbsenModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AbsenAdapter extends RecyclerView.Adapter<AbsenAdapter.NewViewHolder> {

    /**
     * The list handed to updateData itself, not a copy; filter clears and refills it in place, so
     * the caller's list changes too.
     */
    private List<AbsenModel> data;
    private ListAbsensiActivity activity;
    private Sessioning sessioning;
    private ZQlite zQlite;
    private boolean multiSelect = false;
    private SparseBooleanArray animationItemsIndex;
    private SparseBooleanArray selectedItems;
    /**
     * Static, so the last toggled position is shared by every instance of this adapter.
     */
    private static int currentSelectedIndex = -1;
    private Context mContext;
    private RecyclerViewListener listener;
    private String TAG = "SAID";
    private boolean reverseAllAnimations = false;
    /**
     * Snapshot of the full list taken in updateData; filter rebuilds data from it, so a narrowed
     * list can be restored.
     */
    private ArrayList<AbsenModel> arraylist;

    public AbsenAdapter(ListAbsensiActivity activity, Sessioning sessioning, ZQlite zQlite, RecyclerViewListener listener) {
        this.activity = activity;
        this.sessioning = sessioning;
        this.zQlite = zQlite;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
        mContext = activity.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Must run before rows are needed: until then data is null, and getItemCount returning 0 is
     * the only path that tolerates a null list.
     */
    public void updateData(List<AbsenModel> data) {
        this.data = data;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(this.data);
        notifyDataSetChanged();
    }

    @Override
    public NewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // The layout depends on whether data is empty. getItemViewType gives the placeholder its
        // own type, so a holder is only reused for the same kind of row.
        if (data.size() > 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_absensi, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kosong, parent, false);
        }
        return new NewViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NewViewHolder holder, int position) {
        // The placeholder row has nothing to bind, so only real rows get text and a click
        // listener.
        if (data.size() > 0) {
            AbsenModel absenModel = data.get(position);
            // tanggal_absen arrives as dd-MM-yyyy, and both the day number and the weekday name
            // come from it; create_date contributes only its time, e.g. a value ending in 14:30:05
            // shows 14:30:05.
            String tgl = Tools.changeDateFormat(absenModel.tanggal_absen, "dd-MM-yyyy", "dd");
            String hari = Tools.changeDateFormat(absenModel.tanggal_absen, "dd-MM-yyyy", "EEEE");
            String type = Tools.changeDateFormat(absenModel.create_date, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");

            holder.textTgl.setText(tgl);
            holder.textHari.setText(hari);
            holder.textTypeAbsen.setText(type);
            holder.textHadir.setText(absenModel.masuk);
            holder.textTdkHadir.setText(absenModel.tidak_masuk);
            // Activation reflects whether this position is in selectedItems, so the
            // notifyItemChanged in toggleSelection redraws the row highlighted or plain.
            holder.linearItemAbsensi.setActivated(selectedItems.get(position, false));
            applyIconAnimation(holder, position);
            holder.linearItemAbsensi.setOnClickListener(view -> {
                // The id is stored before the activity starts, because the Intent carries no
                // extras.
                sessioning.setIntentAbsen(absenModel.id);
                activity.startActivity(new Intent(activity, EditAbsensiActivity.class));
            });
        }

    }

    @Override
    public int getItemCount() {
        // A non-null empty list still reports one row, which becomes the placeholder.
        if (data == null) {
            return 0;
        } else if (data.size() > 0) {
            return data.size();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each real position is its own view type, so a holder created for one position is never
        // reused at another.
        return data.size() > 0 ? position : R.layout.item_kosong;
    }

    // Filters the list by absence date
    public void filter(String charText) {
        // Both sides are lowercased and entries whose tanggal_absen contains the text are kept;
        // e.g. "-03-" keeps rows whose month is 03. An empty query restores the whole snapshot,
        // and no match leaves data empty so only the placeholder shows.
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arraylist);
        } else {
            for (AbsenModel wp : arraylist) {
                if (charText.length() != 0 && wp.tanggal_absen.toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    private void applyIconAnimation(NewViewHolder holder, int position) {
    }

    private void resetIconYAxis(View view) {
        if (view.getRotationY() != 0) {
            view.setRotationY(0);
        }
    }

    public void resetAnimationIndex() {
        reverseAllAnimations = false;
        animationItemsIndex.clear();
    }

    /**
     * Flips pos in both sparse arrays and redraws only that row; positions are not adjusted by
     * removeData or filter.
     */
    public void toggleSelection(int pos) {
        currentSelectedIndex = pos;
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
            animationItemsIndex.delete(pos);
        } else {
            selectedItems.put(pos, true);
            animationItemsIndex.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    /**
     * Clears selectedItems but leaves animationItemsIndex to resetAnimationIndex;
     * reverseAllAnimations is set here and cleared there.
     */
    public void clearSelections() {
        reverseAllAnimations = true;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * SparseBooleanArray keeps its keys in ascending order, so positions come back sorted; only
     * selected positions are present, because deselecting deletes the key.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<>(selectedItems.size());
        Log.i("autolog", "items: " + items);
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
            Log.i("autolog", "selectedItems.keyAt(i): " + selectedItems.keyAt(i));
        }
        return items;
    }

    /**
     * Removes only from data, not from the snapshot, and sends no change notification, so the
     * caller must notify the RecyclerView; an empty filter query later brings the row back from
     * the snapshot.
     */
    public void removeData(int position) {
        data.remove(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }

    /**
     * Looks up an array resource named "mdcolor_" plus typeColor; if none exists the id is 0 and
     * gray is returned, otherwise one entry is picked at random and the TypedArray is recycled.
     */
    private int getRandomMaterialColor(String typeColor) {
        int returnColor = Color.GRAY;
        int arrayId = activity.getResources().getIdentifier("mdcolor_" + typeColor, "array", activity.getPackageName());

        if (arrayId != 0) {
            TypedArray colors = activity.getResources().obtainTypedArray(arrayId);
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.GRAY);
            colors.recycle();
        }
        return returnColor;
    }

    /**
     * An inner class, so it can read the adapter's data; field binding runs only when data is
     * non-empty, which leaves the placeholder holder's fields null.
     */
    public class NewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textHari)
        TextView textHari;
        @BindView(R.id.textTgl)
        TextView textTgl;
        @BindView(R.id.textHadir)
        TextView textHadir;
        @BindView(R.id.textTypeAbsen)
        TextView textTypeAbsen;
        @BindView(R.id.textTdkHadir)
        TextView textTdkHadir;
        @BindView(R.id.linearItemAbsensi)
        LinearLayout linearItemAbsensi;

        public NewViewHolder(View itemView) {
            super(itemView);
            if (data.size() > 0) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
