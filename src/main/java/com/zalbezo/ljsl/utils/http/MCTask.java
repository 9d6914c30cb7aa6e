/*
 * Performs one HTTP request as an MCAsyncTask, choosing GET, JSON POST or form POST in
 * doInBackground. The optional dialog is shown in onPreExecute and dismissed in onCancelled or
 * onPostExecute. onPostExecute also forwards the response string to the Callback.
 */
package com.zalbezo.ljsl.utils.http;

import android.app.Dialog;

import com.zalbezo.ljsl.utils.HttpUtils;
import com.zalbezo.ljsl.utils.Logger;

import java.util.HashMap;

/**
 * 网络请求异步任务封装
 */
public class MCTask extends MCAsyncTask {
    /**
     * Which constructor ran decides the body: postBody or params stays null, and a non-null
     * postBody selects JSON posting.
     */
    private String url;
    private String postBody;
    private HashMap<String, String> params;
    private Dialog dialog;
    private Callback callback;
    private String method;

    /**
     * @param method   请求方式
     * @param url      地址
     * @param postBody post的json内容
     * @param callback 回调
     * @param dialog   对话框
     */
    public MCTask(String method, String url, String postBody, Callback callback, Dialog dialog) {
        this.url = url;
        this.postBody = postBody;
        this.dialog = dialog;
        this.callback = callback;
        this.method = method;
    }

    public MCTask(String method, String url, HashMap<String, String> params, Callback callback, Dialog dialog) {
        this.url = url;
        this.params = params;
        this.dialog = dialog;
        this.callback = callback;
        this.method = method;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            if (null != dialog) {
                // The dialog may be shared by other requests of the same HttpTask, so one that is
                // showing is dismissed before being shown again. Failures are only printed, so the
                // request still runs.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            // Clearing the field stops this task from touching the dialog again; the HttpTask
            // still holds it.
            dialog = null;
        }
        Logger.d("post方式请求，resp ---> " + s);
        callback.callback(s);
    }

    @Override
    protected String doInBackground(String... strings) {
        if (HttpUtils.METHOD_GET.equals(method)) {
            return HttpUtils.get(url);
        }
        if (postBody != null) {
            return HttpUtils.postJson(url, postBody);
        }
        return HttpUtils.post(url, params);
    }
}
