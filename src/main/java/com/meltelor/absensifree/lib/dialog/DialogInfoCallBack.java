/*
 * Receives the dialog when the single button of an info dialog is tapped.
 */
package com.meltelor.absensifree.lib.dialog;

import android.content.DialogInterface;

public interface DialogInfoCallBack {
    void onOk(DialogInterface dialog);
}
