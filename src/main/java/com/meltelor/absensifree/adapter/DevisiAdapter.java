/*
 * Shows the divisions in a RecyclerView, with one placeholder row when the list is empty, a search
 * filter and multi-select with a flipping row icon. updateData supplies the shown list and takes a
 * full copy that filter later rebuilds from. Selection lives in two SparseBooleanArrays keyed by
 * adapter position. toggleSelection records the tapped position so that the next bind of that row
 * flips its icon; applyIconAnimation then clears that mark. A plain tap stores the division's id
 * and its Gson JSON in the session and opens an option dialog. A long press, or a tap while rows
 * are selected, goes to the RecyclerViewListener.
 */
package com.meltelor.absensifree.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.HapticFeedbackConstants;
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
import com.meltelor.absensifree.activities.DetailDevisiActivity;
import com.meltelor.absensifree.activities.ListAbsensiActivity;
import com.meltelor.absensifree.activities.MainActivity;
import com.meltelor.absensifree.activities.MemberActivity;
import com.meltelor.absensifree.adapter.callBack.RecyclerViewListener;
import com.meltelor.absensifree.helper.FlipAnimator;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.dialog.DialogImottt;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.DevisiModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DevisiAdapter extends RecyclerView.Adapter<DevisiAdapter.NewViewHolder> {

    private MainActivity activity;
    private Sessioning sessioning;
    private ZQlite zQlite;

    /**
     * data is the list on screen, and filter empties and refills it in place. arraylist is the
     * unfiltered copy taken in updateData.
     */
    private List<DevisiModel> data;
    private ArrayList<DevisiModel> arraylist;
    private Context mContext;
    private RecyclerViewListener listener;
    private String TAG = "SAID";
    private SparseBooleanArray selectedItems;
    /**
     * Positions that were flipped to their selected side. clearSelections keeps these entries so
     * those rows flip back when they are rebound.
     */
    private SparseBooleanArray animationItemsIndex;
    private boolean reverseAllAnimations = false;
    private boolean multiSelect = false;
    /**
     * Static, so every instance of this adapter shares it. -1 means no row is waiting for a flip
     * animation.
     */
    private static int currentSelectedIndex = -1;


    public DevisiAdapter(MainActivity activity, Sessioning sessioning, ZQlite zQlite, RecyclerViewListener listener) {
        this.activity = activity;
        this.sessioning = sessioning;
        this.zQlite = zQlite;
        this.selectedItems = new SparseBooleanArray();
        this.animationItemsIndex = new SparseBooleanArray();
        this.mContext = activity.getApplicationContext();
        this.listener = listener;
    }

    /**
     * The caller's list object itself is kept, so a later filter clears and refills that same
     * list.
     */
    public void updateData(List<DevisiModel> dataDevisi) {
        this.data = dataDevisi;

        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public NewViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // With an empty list, getItemCount reports 1 and the single row inflates the placeholder
        // layout instead of a division row.
        View v = data.size() > 0 ?
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kelas, parent, false) :
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kosong, parent, false);
        return new NewViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final NewViewHolder holder, final int position) {

        // The placeholder row has no bound views, so binding is skipped for it.
        if (data.size() > 0) {

            final DevisiModel item = data.get(position);

            // The icon shows the first character of the name. An empty name would make substring
            // throw StringIndexOutOfBoundsException.
            holder.iconText.setText(item.nama_devisi.substring(0, 1));

            String captionPeserta;

            String intentUser = sessioning.getIntentUser();

            // intentUser "1" gives Karyawan, "2" gives Siswa and any other value gives Peserta.
            // The caption is used in the count text and as a dialog option.
            if (intentUser.equals("1")) {
                captionPeserta = "Karyawan";
            } else if (intentUser.equals("2")) {
                captionPeserta = "Siswa";
            } else {
                captionPeserta = "Peserta";
            }

            holder.textItemNamaDevisi.setText(item.nama_devisi);
            // The text reads, for example, "Jumlah Siswa 12", with the count taken from ZQlite for
            // this division's id.
            holder.textItemJmlAnggotaDevisi.setText("Jumlah " + captionPeserta + " " + zQlite.find().countPeserta(item.id));

            holder.linearItemDevisi.setOnClickListener(v -> {

                // While any row is selected, a tap goes to the listener to toggle the row instead
                // of opening the menu.
                if (getSelectedItemCount() > 0) {
                    listener.onRowClicked(position);
                } else {
                    // The id and the JSON of the whole item are stored in the session before the
                    // dialog opens, so they are in place whichever option is chosen.
                    sessioning.setIntentDevisi(item.id);
                    Gson gson = new Gson();
                    String myJson = gson.toJson(item);
                    sessioning.setIntentDevisiData(myJson);

                    // Labels and activity classes are paired by index. Both "Report" and "Edit"
                    // open DetailDevisiActivity.
                    DialogImottt.Bind(activity).
                            showOptionNext(new CharSequence[]{"Absensi", "Report", captionPeserta, "Edit"},
                                    new Class[]{ListAbsensiActivity.class, DetailDevisiActivity.class, MemberActivity.class, DetailDevisiActivity.class});
                }
            });

            holder.linearItemDevisi.setOnLongClickListener(v -> {
                listener.onRowLongClicked(position);
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                return true;
            });

            // animate icon
            holder.linearItemDevisi.setActivated(selectedItems.get(position, false));
            applyIconAnimation(holder, position);
        }
    }

    @Override
    public int getItemCount() {

        // A null list gives 0 rows, an empty list gives 1 placeholder row and otherwise there is
        // one row per division.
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

    /**
     * Matching is a case-insensitive substring test in the default locale, rebuilt from arraylist
     * each time. For example, "KET" becomes "ket" and matches "Marketing". Empty text restores
     * every item.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arraylist);
        } else {
            for (DevisiModel item : arraylist) {
                if (charText.length() != 0 && item.nama_devisi.toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Each position gets its own view type and the placeholder the type of its layout, so a
     * holder is only reused for the same position and kind of row.
     */
    @Override
    public int getItemViewType(int position) {
        return data.size() > 0 ? position : R.layout.item_kosong;
    }

    /**
     * A selected row shows its back face and flips only if it is the row just toggled. An
     * unselected row shows its front face and flips back if it was toggled, or if clearSelections
     * started a reverse pass and the row had been flipped. Each flip resets currentSelectedIndex,
     * so only one bind animates the toggled row.
     */
    private void applyIconAnimation(NewViewHolder holder, int position) {
        if (selectedItems.get(position, false)) {
            holder.iconFront.setVisibility(View.GONE);
            resetIconYAxis(holder.iconBack);
            holder.iconBack.setVisibility(View.VISIBLE);
            holder.iconBack.setAlpha(1);
            if (currentSelectedIndex == position) {
                FlipAnimator.flipView(mContext, holder.iconBack, holder.iconFront, true);
                resetCurrentIndex();
            }
        } else {
            holder.iconBack.setVisibility(View.GONE);
            resetIconYAxis(holder.iconFront);
            holder.iconFront.setVisibility(View.VISIBLE);
            holder.iconFront.setAlpha(1);
            holder.iconFront.setBackgroundResource(R.drawable.bg_circle_accent);
            if ((reverseAllAnimations && animationItemsIndex.get(position, false)) || currentSelectedIndex == position) {
                FlipAnimator.flipView(mContext, holder.iconBack, holder.iconFront, false);
                resetCurrentIndex();
            }
        }
    }

    /**
     * A recycled view can keep the rotation left by an earlier flip. Zeroing it makes the face
     * appear upright before any new animation.
     */
    private void resetIconYAxis(View view) {
        if (view.getRotationY() != 0) {
            view.setRotationY(0);
        }
    }

    /**
     * Ends the reverse pass started by clearSelections, so rows bound later no longer flip back.
     */
    public void resetAnimationIndex() {
        reverseAllAnimations = false;
        animationItemsIndex.clear();
    }

    /**
     * Setting currentSelectedIndex before notifyItemChanged lets the rebind of this row run the
     * flip animation in either direction.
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
     * animationItemsIndex is left intact here, so every row that was flipped flips back during the
     * full redraw.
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
     * SparseBooleanArray keeps its keys sorted, so the positions come back in ascending order. For
     * example, after selecting 5 and then 2, the result is [2, 5].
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
     * No change notification is sent here, so the caller has to notify the RecyclerView. The
     * selection keys are not shifted.
     */
    public void removeData(int position) {
        data.remove(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }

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
     * The fields are filled by the generated DevisiAdapter$NewViewHolder_ViewBinding.
     */
    public class NewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon_back)
        RelativeLayout iconBack;
        @BindView(R.id.icon_profile)
        ImageView iconProfile;
        @BindView(R.id.icon_text)
        TextView iconText;
        @BindView(R.id.icon_front)
        RelativeLayout iconFront;
        @BindView(R.id.icon_container)
        RelativeLayout iconContainer;

        @BindView(R.id.textItemNamaDevisi)
        TextView textItemNamaDevisi;
        @BindView(R.id.textItemJmlAnggotaDevisi)
        TextView textItemJmlAnggotaDevisi;
        @BindView(R.id.linearItemDevisi)
        LinearLayout linearItemDevisi;

        public NewViewHolder(View itemView) {
            super(itemView);
            // The placeholder layout lacks these ids and a required binding would throw, so
            // binding happens only when there is real data.
            if (data.size() > 0) ButterKnife.bind(this, itemView);
        }
    }

    public interface MessageAdapterListener {
        void onIconClicked(int position);

        void onIconImportantClicked(int position);

        void onRowClicked(int position);

        void onRowLongClicked(int position);
    }

}
