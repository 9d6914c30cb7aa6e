/*
 * Talks to the SDK server over HTTP GET. Each public call builds a URL from the eyouserver base, a
 * path and key-value pairs, fetches it on a new thread and parses the body as one JSON object. The
 * result, or an error text, is posted to the main thread, where the call's Answer turns it into
 * listener calls or values stored with q. The app id comes from AppConfig, except in
 * getRoleConfig, which takes its own.
 */
package com.zalbezo.gp.b;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.zalbezo.gp.listener.OnActiveListener;
import com.zalbezo.gp.listener.OnIMListener;
import com.zalbezo.gp.listener.OnInitListener;
import com.zalbezo.gp.listener.OnReportListener;
import com.zalbezo.gp.ui.WebPageDialog;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.ZalbeZoUtil;
import com.zalbezo.gp.utils.q;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 * The SDK server client. Each call runs on a background thread and answers on the main thread.
 * The server's base URL is the meta-data "eyouserver".
 */
public class b {
    private static b instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Made on first use; its main-thread handler serves every request made through it.
     */
    public static b a() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    /**
     * Exactly one of the two is set: a parsed object with a null error, or null with the
     * exception's text.
     */
    private interface Answer {
        /**
         * @param answer the server's JSON answer, or null when the call failed
         */
        void done(JSONObject answer, String error);
    }

    /**
     * The server's URL for path, with the given keys and values as its query.
     */
    public static String url(Context context, String path, String... keysAndValues) {
        // The path is appended right after the base, so any separator between them must come from
        // the base.
        StringBuilder url = new StringBuilder(ZalbeZoUtil.getDatainfo(context, "eyouserver")).append(path);
        try {
            // Pairs are read two at a time, and an odd last key has no value and is dropped. Keys
            // go in as given; values are URL-encoded, with null sent as empty. For example, path
            // "open" with appid=7 and model="A B" gives base + "open?appid=7&model=A+B".
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                url.append(i == 0 ? '?' : '&').append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException ex) {
            // Every Java platform must support UTF-8, so this is not expected to run.
            throw new IllegalStateException(ex);
        }
        return url.toString();
    }

    private void request(Context context, String path, final Answer answer, String... keysAndValues) {
        final String url = url(context, path, keysAndValues);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Ten seconds each for connecting and for reading; a timeout throws and takes
                    // the error path.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // For an HTTP status of 400 or more this throws, so error bodies do not reach
                    // the JSON parser.
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // Reads until read returns -1 at end of stream, holding the whole body in
                    // memory.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    in.close();
                    connection.disconnect();
                    // A body that is not a single JSON object, such as an array or plain text,
                    // throws here and counts as a failure.
                    json = new JSONObject(bytes.toString("UTF-8"));
                } catch (Exception ex) {
                    error = ex.toString();
                    LogUtil.d(url + " failed: " + error);
                }
                final JSONObject result = json;
                final String message = error;
                // Answers run on the main thread, so they may show dialogs, as openIM does.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null Answer, as reportOpen passes, just drops the result.
                        if (answer != null) {
                            answer.done(result, message);
                        }
                    }
                });
            }
        }).start();
    }

    private static String appid(Context context) {
        return AppConfig.getInstance(context).appId;
    }

    /**
     * Reports that the app was opened.
     */
    public void reportOpen(Activity activity) {
        // No Answer is given, so neither success nor failure is seen.
        request(activity, "open", null, "appid", appid(activity), "model", Build.MODEL);
    }

    /**
     * Fetches the SDK settings and stores every one of them with q.
     */
    public void init(final Context context, final OnInitListener listener) {
        request(context, "init", new Answer() {
            @Override
            public void done(JSONObject answer, String error) {
                // On failure nothing is stored, and the listener gets the error text.
                if (answer == null) {
                    listener.onFinish(error);
                    return;
                }
                // Every top-level key is saved as text through optString, so a nested object or
                // array is stored as its JSON string.
                for (Iterator<String> keys = answer.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    q.a(context, key, answer.optString(key));
                }
                // Success also hands back a string, the whole answer's JSON, so the listener gets
                // text either way. The listener is called without a null check.
                listener.onFinish(answer.toString());
            }
        }, "appid", appid(context), "appkey", AppConfig.getInstance(context).appKey);
    }

    /**
     * Reports the device.
     */
    public void reportDevice(Context context, final OnReportListener listener) {
        // Concatenating with "" turns q's stored value into a String for the query.
        request(context, "device", sentOrFailed(listener), "appid", appid(context), "model", Build.MODEL,
                "os", Build.VERSION.RELEASE, "advertId", "" + q.b(context, "advertId", ""));
    }

    /**
     * Reports a role.
     */
    public void reportRole(Context context, String user, String role, String server, String product, OnReportListener listener) {
        request(context, "role", sentOrFailed(listener), "appid", appid(context), "user", user,
                "role", role, "server", server, "product", product);
    }

    /**
     * Shared by both reports: any parsed answer, whatever its content, counts as sent.
     */
    private Answer sentOrFailed(final OnReportListener listener) {
        return new Answer() {
            @Override
            public void done(JSONObject answer, String error) {
                if (answer != null) {
                    listener.onSent();
                } else {
                    listener.onFailed();
                }
            }
        };
    }

    /**
     * Asks whether the user may pay; stores the user's lock ("0" or "1") under the sdkuid and the
     * lock's time under "locktime".
     */
    public void a(final Activity activity, String roleid, final String sdkuid) {
        request(activity, "paycheck", new Answer() {
            @Override
            public void done(JSONObject answer, String error) {
                // On failure nothing is written, so any lock saved earlier stays as it was.
                if (answer != null) {
                    // A missing lock field is stored as "0". The key is the sdkuid itself, so each
                    // user has a separate entry.
                    q.a(activity, sdkuid, answer.optString("lock", "0"));
                    // locktime is replaced only when the answer carries it; otherwise the earlier
                    // value stays.
                    if (answer.has("locktime")) {
                        q.a(activity, "locktime", answer.optString("locktime"));
                    }
                }
            }
        }, "appid", appid(activity), "roleid", roleid, "sdkuid", sdkuid);
    }

    /**
     * Fetches the four switches for the role.
     */
    public void getRoleConfig(Activity activity, String appid, String appkey, String user, String role, String server, final OnActiveListener listener) {
        request(activity, "config", new Answer() {
            @Override
            public void done(JSONObject answer, String error) {
                // A failed call or a null listener means no callback at all; a switch absent from
                // the answer reads false.
                if (answer != null && listener != null) {
                    listener.onSuccess(answer.optBoolean("isFbShow"), answer.optBoolean("isMorePayShow"),
                            answer.optBoolean("isFbEffectShow"), answer.optBoolean("isEvalShow"));
                }
            }
        }, "appid", appid, "appkey", appkey, "user", user, "role", role, "server", server);
    }

    /**
     * Fetches the IM page for the role and opens it.
     */
    public void openIM(final Activity activity, String server, String role, String uid, final OnIMListener listener) {
        request(activity, "im", new Answer() {
            @Override
            public void done(JSONObject answer, String error) {
                // A failed call and an answer without a url both give an empty string, and both
                // end in onFailed.
                String url = answer == null ? "" : answer.optString("url");
                if (url.isEmpty()) {
                    listener.onFailed();
                } else {
                    // This runs on the main thread, which creating the dialog needs.
                    new WebPageDialog(activity, url);
                    listener.onOpened();
                }
            }
        }, "appid", appid(activity), "server", server, "role", role, "uid", uid);
    }
}
