/*
 * Builds and shows AlertDialogs for an Activity, either from a caller-chosen layout and theme or
 * from fixed texts and layouts. A caller gets an instance from Bind, sets the layout with setRes
 * and, for the styled variants, a theme with setStyle, then calls one show variant. Each show
 * variant inflates the layout, creates the dialog, hands both to the DialogCallBack and only then
 * shows it. The other methods need only the bound activity and report choices through
 * DialogYesNoCallBack, DialogOptionCallBack and DialogInfoCallBack.
 */
package com.meltelor.absensifree.lib.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltelor.absensifree.R;

public class DialogImottt {
    private Activity activity;
    private DialogCallBack dialogCallBack;
    /**
     * Layout resource that every show variant inflates, so setRes must be called before any of
     * them.
     */
    private int layout;
    /**
     * Theme resource used only by the styled variants, passed as the builder's second argument.
     */
    private int style;

    /**
     * Each call makes a fresh instance, so layout and style set on one instance never carry over
     * to another.
     */
    public static DialogImottt Bind(Activity activity) {
        DialogImottt imottt = new DialogImottt();
        imottt.activity = activity;
        return imottt;
    }

    public DialogImottt setRes(int layout) {
        this.layout = layout;
        return this;
    }

    public DialogImottt setStyle(int style) {
        this.style = style;
        return this;
    }

    /**
     * The dialog is created before onCustom runs, so the callback can find views in the inflated
     * layout and attach listeners before it is visible. It also receives the dialog so those
     * listeners can dismiss it.
     */
    public void show(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(layout, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        this.dialogCallBack.onCustom(dialog, view);
        dialog.show();
    }

    /**
     * Same as show, but back and outside taps do not close it, so a view set up in onCustom must
     * call dismiss.
     */
    public void showNoCancel(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(layout, null);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        this.dialogCallBack.onCustom(dialog, view);
        dialog.show();
    }

    public void showWithStyle(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, style);
        View view = activity.getLayoutInflater().inflate(layout, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        this.dialogCallBack.onCustom(dialog, view);
        dialog.show();
    }

    /**
     * Fills the screen with a transparent window background, so only what the inflated layout
     * draws is seen. The window is set up before onCustom, which gets the dialog and can still
     * change it.
     */
    public void showWithStyleTrans(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, style);
        View view = activity.getLayoutInflater().inflate(layout, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialogCallBack.onCustom(dialog, view);
        dialog.show();
    }

    /**
     * Transparent and full-screen as in showWithStyleTrans, but not cancelable, so closing is left
     * to the callback's views.
     */
    public void showWithStyleTransNoCancel(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, style);
        View view = activity.getLayoutInflater().inflate(layout, null);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialogCallBack.onCustom(dialog, view);
        dialog.show();
    }

    public void showWithStyleTransNoCancelCenter(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, style);
        View view = activity.getLayoutInflater().inflate(layout, null);
        builder.setView(view);
        // The window is transparent as in showWithStyleTransNoCancel, with the layout centred.
        // The dialog stays cancelable: its callers offer no other way to leave unchanged, so back
        // or an outside tap is how the user keeps the old value.
        AlertDialog dialog = builder.create();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        this.dialogCallBack.onCustom(dialog, view);
        dialog.show();
    }

    /**
     * Uses the standard AlertDialog buttons, which close the dialog after their listener runs, so
     * the callback need not dismiss it.
     */
    public void showYesNo(String message, DialogYesNoCallBack callBack) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                callBack.onYes(di);
            }
        });
        builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                callBack.onNo(di);
            }
        });
        builder.show();
    }

    /**
     * Shows list as a picker and starts the Activity class at the same index in cs, so cs needs at
     * least as many entries as list. The chosen label is compared with every label, so a label
     * that appears twice starts an activity for each position: with list {"Edit","Edit"}, a tap on
     * either entry starts cs[0] and then cs[1].
     */
    public void showOptionNext(CharSequence[] list, Class[] cs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(list, (dialogInterface, i) -> {
            for (int j = 0; j < list.length; j++) {
                if (list[i].equals(list[j])) {
                    Intent intent = new Intent(activity, cs[j]);
                    // Only a chosen label equal to "Edit" adds the extra "data" = 1 for the
                    // started activity to read.
                    if (list[i].equals("Edit")) {
                        intent.putExtra("data", 1);
                    }
                    activity.startActivity(intent);
                }
            }
        });
        builder.show();
    }

    /**
     * The tapped index is mapped back to its label: 0 gives "Edit" and calls onEdit, 1 gives
     * "Hapus" and calls onHapus. An item tap also closes the list dialog.
     */
    public void showOption(DialogOptionCallBack callBack) {
        CharSequence[] items = {"Edit", "Hapus"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Pilihan");
        builder.setItems(items, (dialogInterface, i) -> {
            if (items[i].equals("Edit")) callBack.onEdit(dialogInterface);
            else if (items[i].equals("Hapus")) callBack.onHapus(dialogInterface);
        });
        builder.show();
    }

    /**
     * Same routing as showOption, except that the edit entry reads "Detail/Edit" and the lambda
     * compares against that label.
     */
    public void showOption2(DialogOptionCallBack callBack) {
        CharSequence[] items = {"Detail/Edit", "Hapus"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Pilihan");
        builder.setItems(items, (dialogInterface, i) -> {
            if (items[i].equals("Detail/Edit")) callBack.onEdit(dialogInterface);
            else if (items[i].equals("Hapus")) callBack.onHapus(dialogInterface);
        });
        builder.show();
    }

    /**
     * Uses the fixed dialog_ya_tidak layout and dialog_imot theme, not the setRes and setStyle
     * values. The buttons are plain TextViews, so a tap only calls the callback with the dialog
     * and the callback must dismiss it. Back or an outside tap still closes it without calling
     * either method.
     */
    public void dialogYaTidak(String message, DialogYesNoCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.dialog_imot);

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_ya_tidak, null);
        builder.setView(view);

        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView text_message = view.findViewById(R.id.text_message);
        TextView text_ya = view.findViewById(R.id.text_btn_ya);
        TextView text_tidak = view.findViewById(R.id.text_btn_tidak);

        text_message.setText(message);
        text_ya.setOnClickListener(view1 -> {
            callBack.onYes(dialog);
        });
        text_tidak.setOnClickListener(view1 -> {
            callBack.onNo(dialog);
        });
        dialog.show();
    }

    /**
     * Reuses the yes/no layout with the "tidak" view set to GONE, so it takes no space. The
     * remaining button calls onOk and, as in dialogYaTidak, leaves dismissing to the callback.
     */
    public void showInfo(String message, DialogInfoCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.dialog_imot);

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_ya_tidak, null);
        builder.setView(view);

        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView text_message = view.findViewById(R.id.text_message);
        TextView text_ya = view.findViewById(R.id.text_btn_ya);
        TextView text_tidak = view.findViewById(R.id.text_btn_tidak);

        text_message.setText(message);
        text_tidak.setVisibility(View.GONE);
        text_ya.setOnClickListener(view1 -> {
            callBack.onOk(dialog);
        });
        dialog.show();
    }
}
