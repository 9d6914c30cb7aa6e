/*
 * Runs HTTP requests through MCTask, sharing one optional loading dialog across every request made
 * by the same instance. post sends form parameters and unpacks the response envelope into
 * MCCallback's success, business-error or network-error outcome. postJson sends a raw JSON body
 * and hands the unparsed response string to a plain Callback.
 */
package com.zalbezo.ljsl.utils.http;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalbezo.ljsl.bean.NormalResp;
import com.zalbezo.ljsl.utils.HttpUtils;
import com.zalbezo.ljsl.utils.LoadingBuilder;
import com.zalbezo.ljsl.utils.http.response.LogResp;

import java.util.HashMap;

public class HttpTask<T> {

    /**
     * Null unless showDialog was true; it is passed to each MCTask, which shows and dismisses it.
     */
    private Dialog dialog;
    private Context context;

    /**
     * @param context    上下文
     * @param showDialog 是否显示对话框
     * @param cancelable 是否可以取消对话框
     */
    public HttpTask(Context context, boolean showDialog, boolean cancelable) {
        // Only the application context is kept, while the dialog is built from the context passed
        // in.
        this.context = context.getApplicationContext();
        if (showDialog && context != null) {
            //创建对话框
            dialog = LoadingBuilder.createDialog(context, "Loading...");
            dialog.setCancelable(cancelable);
        }
    }

    public HttpTask(Context context, boolean cancelable) {
        this(context, true, cancelable);
    }

    public HttpTask(Context context) {
        this(context, true, false);
    }

    /**
     * post 请求
     *
     * @param url      地址
     * @param params   post表单参数
     * @param callback 回调
     */
    public void post(String url, HashMap<String, String> params, MCCallback callback) {
        request(HttpUtils.METHOD_POST, url, params, callback);
    }

    /**
     * post 请求
     *
     * @param url          地址
     * @param jsonFullBody post整个json的参数
     * @param callback     回调
     */
    public void postJson(String url, String jsonFullBody, Callback callback) {
        requestJson(HttpUtils.METHOD_POST, url, jsonFullBody, callback);
    }

    private void requestJson(final String method, String url, String postBody, final Callback callback) {
        new MCTask(method, url, postBody, callback, dialog).asyncExecute();
    }

    private void request(final String method, final String url, HashMap<String, String> params, final MCCallback callback) {
        // Wraps the caller's MCCallback, so the raw response is decoded here before one of its
        // three methods is called.
        new MCTask(method, url, params, new Callback() {
            @Override
            public void callback(String resp) {
                LogResp log = JSON.parseObject(resp, LogResp.class);
                if (log.isSucc()) {
                    try {
                        //解析业务json
                        NormalResp normalResp = JSON.parseObject(log.result, NormalResp.class);
                        // Ret 0 means success; any other code, say 5, goes to onError(5, "")
                        // without the data.
                        if (normalResp.getRet() == 0) {
                            //业务正常 才去传入data字符串
                            String data = JSONObject.parseObject(log.result).getString("data");
                            callback.onSuccess(data, "");
                        } else {
                            //业务异常
                            callback.onError(normalResp.getRet(), "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Malformed result JSON lands here and is reported as a network error.
                        callback.onNetError(log.error);
                    }
                } else {
                    callback.onNetError("http status:" + log.httpStatus + ", error:" + log.error);

                }
            }
        }, dialog).asyncExecute();
    }
}
