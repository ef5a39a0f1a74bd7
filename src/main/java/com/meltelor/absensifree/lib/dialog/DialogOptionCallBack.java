/*
 * Receives the dialog when the edit entry or the "Hapus" entry of an option list is chosen.
 */
package com.meltelor.absensifree.lib.dialog;

import android.content.DialogInterface;

public interface DialogOptionCallBack {
    void onEdit(DialogInterface dialog);

    void onHapus(DialogInterface dialog);
}
