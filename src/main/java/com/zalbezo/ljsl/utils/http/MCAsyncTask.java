/*
 * AsyncTask base whose asyncExecute runs tasks on the shared thread pool, in parallel instead of
 * serially.
 */
package com.zalbezo.ljsl.utils.http;

import android.os.AsyncTask;

public abstract class MCAsyncTask extends AsyncTask<String, Void, String> {
    public void asyncExecute() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
