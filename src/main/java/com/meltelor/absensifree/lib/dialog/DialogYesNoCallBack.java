/*
 * Receives the dialog when the user picks the yes or the no choice of a prompt.
 */
package com.meltelor.absensifree.lib.dialog;

import android.content.DialogInterface;

public interface DialogYesNoCallBack {
    void onYes(DialogInterface dialog);

    void onNo(DialogInterface dialog);
}
