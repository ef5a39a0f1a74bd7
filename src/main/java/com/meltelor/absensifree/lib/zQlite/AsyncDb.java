/*
 * Runs DatabaseHelper.createDataBase off the main thread while a non-cancelable spinner covers the
 * screen, and dismisses the spinner when the work ends. The helper is created and closed inside
 * doInBackground. An IOException is only logged, so the dialog closes whether or not creation
 * succeeded.
 */
package com.meltelor.absensifree.lib.zQlite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.meltelor.absensifree.lib.zQlite.helper.DatabaseHelper;

import java.io.IOException;

public class AsyncDb extends AsyncTask<Void, String, Void> {

    private Activity activity;
    private ProgressDialog mProgressDialog;
    private DatabaseHelper databaseHelper;

    public AsyncDb(Activity activity) {
        this.activity = activity;
        mProgressDialog = new ProgressDialog(activity);
    }


    @Override
    protected void onPreExecute() {
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Harap tunggu....");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgress(0);
        mProgressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        databaseHelper = new DatabaseHelper(activity);
        try {
            databaseHelper.createDataBase(activity);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // In finally, so the helper is closed even when createDataBase throws.
            databaseHelper.close();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        mProgressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(String... values) {

    }

}
