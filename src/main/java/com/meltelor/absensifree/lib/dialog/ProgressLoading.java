/*
 * Shows a full-screen dialog with a transparent background, built from the progress_dialog layout
 * and the message given at construction, and closes it on request. The constructor only stores the
 * activity and the text, and show builds the dialog. dismiss needs a show before it, because the
 * stored dialog is null until then.
 */
package com.meltelor.absensifree.lib.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltelor.absensifree.R;

public class ProgressLoading {

    private String _message;
    private Activity _activity;
    private AlertDialog alertDialog;

    public ProgressLoading(Activity activity, String message) {
        this._activity = activity;
        this._message = message;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity, R.style.dialog_imot);

        View view = _activity.getLayoutInflater().inflate(R.layout.progress_dialog, null);
        builder.setView(view);

        alertDialog = builder.create();
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView progress = view.findViewById(R.id.text_progress);
        progress.setText(_message);

        alertDialog.show();
    }

    /**
     * Closes only the dialog from the latest show, because each show replaces the stored
     * reference.
     */
    public void dismiss() {
        alertDialog.dismiss();
    }
}
