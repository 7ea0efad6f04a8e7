/*
 * Runs a listener's doInBackground on a worker thread and delivers its Boolean result to the
 * listener's onPostExecute on the main thread. The no-argument execute starts it on
 * THREAD_POOL_EXECUTOR, so several instances can run in parallel instead of queueing on
 * AsyncTask's serial default.
 */
package com.dalvoto.app.hxadistribution.util;

import android.os.AsyncTask;

public class GenerateItemsAsync extends AsyncTask<String, String, Boolean> {

    private final GenerateItemsAsyncListener generateItemsAsyncListener;

    public interface GenerateItemsAsyncListener {
        Boolean doInBackground();
        void onPostExecute(Boolean result);
    }

    public GenerateItemsAsync(GenerateItemsAsyncListener generateItemsAsyncListener){
        this.generateItemsAsyncListener = generateItemsAsyncListener;
    }

    public void execute() {
        this.executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    @Override
    public Boolean doInBackground(String... strings) {
        return generateItemsAsyncListener.doInBackground();
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        generateItemsAsyncListener.onPostExecute(result);
    }
}
