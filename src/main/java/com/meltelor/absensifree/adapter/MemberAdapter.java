/*
 * Shows the member list in a RecyclerView, with a single placeholder row when the list is empty.
 * It also offers a search filter over a saved copy of the list and a multi-select mode whose rows
 * flip their round icon. updateData must run before the view asks for rows, since
 * onCreateViewHolder and the holder constructor read data without a null check. A tap opens the
 * member's profile through values stored in the session unless some row is selected, and a long
 * press is passed to the listener. The selection maps and the current index feed
 * applyIconAnimation, which decides on every bind whether a row's icon flips.
 */
package com.meltelor.absensifree.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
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
import com.meltelor.absensifree.activities.MemberActivity;
import com.meltelor.absensifree.activities.ProfileMemberActivity;
import com.meltelor.absensifree.adapter.callBack.RecyclerViewListener;
import com.meltelor.absensifree.helper.ColorGenerator;
import com.meltelor.absensifree.helper.FlipAnimator;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.PesertaModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.NewViewHolder>{

    private MemberActivity activity;
    private Sessioning sessioning;
    private ZQlite zQlite;
    private List<PesertaModel> data;
    /**
     * A copy of the last list passed to updateData; filter rebuilds data from it, so data can
     * shrink and grow back.
     */
    private ArrayList<PesertaModel> arraylist;
    /**
     * Positions currently selected, each mapped to true; its size is the selection count.
     */
    private SparseBooleanArray selectedItems;
    /**
     * Positions whose icon was flipped to the back. clearSelections leaves it intact so those rows
     * can flip back, and only resetAnimationIndex or a deselect empties it.
     */
    private SparseBooleanArray animationItemsIndex;
    /**
     * Position whose flip should play on its next bind, or -1 for none; being static, it is shared
     * by every instance of this adapter.
     */
    private static int currentSelectedIndex = -1;
    private Context mContext;
    /**
     * Set by clearSelections so that rows still in animationItemsIndex flip back on their next
     * bind.
     */
    private boolean reverseAllAnimations = false;
    private RecyclerViewListener listener;

    public MemberAdapter(MemberActivity activity, Sessioning sessioning, ZQlite zQlite, RecyclerViewListener listener){
        this.activity = activity;
        this.sessioning = sessioning;
        this.zQlite = zQlite;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
        mContext = activity.getApplicationContext();
        this.listener = listener;
    }

    /**
     * data keeps the given list itself, so filter and removeData change the caller's list in
     * place; arraylist is a separate snapshot that filter restores from.
     */
    public void updateData(List<PesertaModel> data){
        this.data = data;
        arraylist = new ArrayList<PesertaModel>();
        arraylist.addAll(this.data);
        notifyDataSetChanged();
    }

    @Override
    public NewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // An empty list inflates the placeholder layout, whose holder binds no fields.
        if(data.size() > 0){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kosong, parent, false);
        }
        return new NewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NewViewHolder holder, final int position) {
        if(data.size() > 0){
            final PesertaModel model = data.get(position);
            // The tint comes from the member id, which must parse as an int or this throws
            // NumberFormatException; charAt(0) below also needs a non-empty name.
            int color = ColorGenerator.MATERIAL.getColor(Integer.parseInt(model.id));
            if(sessioning.getIntentUser().equals("1")){
                holder.iconProfile.setImageResource(R.drawable.bg_circle_accent);
                holder.iconProfile.setColorFilter(color);
                holder.iconText.setText(Character.toString(model.nama.charAt(0)));
            }else{
                holder.iconProfile.setImageResource(R.drawable.bg_circle_accent);
                holder.iconProfile.setColorFilter(color);
                holder.iconText.setText(Character.toString(model.nama.charAt(0)));
            }
            holder.textItemNamaPeserta.setText(model.nama);
            // The second text shows the row's 1-based position, not a stored number: position 0
            // shows 1.
            holder.textItemNoIndukPeserta.setText(String.valueOf(position + 1));

            // The model is serialized once per bind so the click handler can hand it to the
            // profile screen through the session.
            final String json = new Gson().toJson(model);
            holder.linearItemMember.setOnClickListener(view -> {
                // While any row is selected, a tap goes to the activity's action mode for that
                // position instead of opening the profile.
                if(getSelectedItemCount() > 0){
                    activity.enableActionMode(position);
                }else{
                    sessioning.setIntentMemberColor(color);
                    sessioning.setIntentMember(json);
                    activity.startActivity(new Intent(activity, ProfileMemberActivity.class));
                }
            });

            holder.linearItemMember.setOnLongClickListener(v -> {
                listener.onRowLongClicked(position);
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                return true;
            });

            // change the row state to activated
            holder.linearItemMember.setActivated(false);

            // Activation is reset just above so that a rebound row no longer selected does not
            // stay highlighted.
            if (selectedItems.get(position, false)) {
                holder.linearItemMember.setActivated(true);
            }

            applyIconAnimation(holder, position);
        }
    }

    /**
     * Rebuilds data in place from arraylist, keeping members whose lower-cased name contains the
     * lower-cased query; an empty query restores every member. Each member that does not match
     * calls activity.setAwal once, so for query "an" over Ana and Budi the result is [Ana] with
     * one setAwal call.
     */
    public void filter(String s){
        s = s.toLowerCase(Locale.getDefault());
        data.clear();
        if(s.length() == 0){
            data.addAll(arraylist);
            notifyDataSetChanged();
        }else{
            for(PesertaModel model : arraylist){
                if(s.length() != 0 && model.nama.toLowerCase(Locale.getDefault()).contains(s)){
                    data.add(model);
                    notifyDataSetChanged();
                }else{
                    activity.setAwal();
                }
            }
        }
    }

    /**
     * Each position gets its own view type and the placeholder the type of its layout, so
     * RecyclerView only reuses a holder for the same position and kind of row.
     */
    @Override
    public int getItemViewType(int position) {
        return data.size() > 0 ? position : R.layout.item_kosong;
    }

    @Override
    public int getItemCount() {
        // Before updateData there are no rows; an empty list still gives one row, for the
        // placeholder.
        if(data == null){
            return 0;
        }else if(data.size() == 0){
            return 1;
        }else{
            return data.size();
        }
    }

    /**
     * Holds one row's views; for the placeholder layout nothing is bound and every field stays
     * null.
     */
    public class NewViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.textItemNamaPeserta) TextView textItemNamaPeserta;
        @BindView(R.id.textItemNoIndukPeserta) TextView textItemNoIndukPeserta;
        @BindView(R.id.linearItemMember) LinearLayout linearItemMember;
        @BindView(R.id.icon_back) RelativeLayout iconBack;
        @BindView(R.id.icon_profile) ImageView iconProfile;
        @BindView(R.id.icon_text) TextView iconText;
        @BindView(R.id.icon_front) RelativeLayout iconFront;
        @BindView(R.id.icon_container) RelativeLayout iconContainer;


        public NewViewHolder(View itemView) {
            super(itemView);
            if(data.size() > 0){
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * A selected row shows the back icon, and it flips toward the back only if it is the row just
     * toggled. An unselected row shows the front icon and flips back when it was just toggled or
     * when clearSelections left it in animationItemsIndex. resetCurrentIndex after a flip stops
     * the same flip from replaying on later binds.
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
     * Undoes any Y rotation left over from an earlier flip before the view is shown again.
     */
    private void resetIconYAxis(View view) {
        if (view.getRotationY() != 0) {
            view.setRotationY(0);
        }
    }

    /**
     * Until this runs, rows left in animationItemsIndex flip back on every bind while
     * reverseAllAnimations stays true.
     */
    public void resetAnimationIndex() {
        reverseAllAnimations = false;
        animationItemsIndex.clear();
    }

    /**
     * Toggles the position in both maps and marks it current so only its next bind animates; for
     * example, toggling 3 twice selects and then deselects row 3, redrawing just that row each
     * time.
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
     * animationItemsIndex is kept so that each previously selected row flips back during the full
     * redraw.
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
     * Keys come out in ascending order, since SparseBooleanArray keeps its keys sorted.
     */
    public List<Integer> getSelectedItems () {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    /**
     * Removes the member from data only, so arraylist still holds it and a later filter brings it
     * back; no change is notified here.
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

}
