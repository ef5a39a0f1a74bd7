/*
 * The three steps AsyncGeneral calls for GENERAL tasks: before, in the background, and after.
 */
package com.meltelor.absensifree.helper;

public interface AsyncCallback {
    void onPreExecute();

    Void inBackground();

    void onPostExecute();
}
