/*
 * Receives a just-created custom dialog and its inflated view before display.
 */
package com.meltelor.absensifree.lib.dialog;

import android.support.v7.app.AlertDialog;
import android.view.View;

public interface DialogCallBack {
    void onCustom(AlertDialog dialog, View view);
}
