/*
 * Runs a caller-supplied task as an AsyncTask. The type value picks the mode. GENERAL calls all
 * three AsyncCallback steps: the first and last on the UI thread and the middle one on a worker
 * thread. Any other type runs only AsyncBackgroundCallback.inBackground in the background. Each
 * constructor sets just one callback, so type must match the constructor used.
 */
package com.meltelor.absensifree.helper;

import android.os.AsyncTask;

public class AsyncGeneral extends AsyncTask<Void, String, Void> {
    public static final int SIMPLE = 0;
    public static final int GENERAL = 1;
    private AsyncCallback asyncCallback;
    private AsyncBackgroundCallback asyncBackgroundCallback;
    /**
     * Any value other than GENERAL takes the background-only path in doInBackground and skips the
     * pre and post steps.
     */
    private int type;

    public AsyncGeneral(int type, AsyncCallback asyncCallback) {
        this.type = type;
        this.asyncCallback = asyncCallback;
    }

    public AsyncGeneral(int type, AsyncBackgroundCallback asyncBackgroundCallback) {
        this.asyncBackgroundCallback = asyncBackgroundCallback;
        this.type = type;
    }

    @Override
    protected void onPreExecute() {
        switch (type) {
            case GENERAL:
                this.asyncCallback.onPreExecute();
                break;
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        switch (type) {
            case GENERAL:
                asyncCallback.inBackground();
                break;
            default:
                asyncBackgroundCallback.inBackground();
                break;
        }
        // No result is passed on, so onPostExecute always receives null.
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        switch (type) {
            case GENERAL:
                asyncCallback.onPostExecute();
                break;
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // do nothing
    }
}
