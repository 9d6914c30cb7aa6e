/*
 * Sends a GET, a form POST or a JSON POST over HttpURLConnection on the calling thread and folds
 * the outcome into a LogResp: status, the first value of each header, the body text, or the
 * exception's text. Connect and read each time out after ten seconds. Android forbids network
 * calls on the main thread, so callers run these elsewhere.
 */
package com.zalbezo.ljsl.utils;

import com.zalbezo.ljsl.utils.http.response.LogResp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Blocking HTTP calls. Each returns a LogResp as JSON, a failed call included.
 */
public class HttpUtils {
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    public static String get(String url) {
        return request(METHOD_GET, url, null, null);
    }

    public static String post(String url, HashMap<String, String> params) {
        // The params become a URL-encoded key=value body through RequestBuilder.encode.
        return request(METHOD_POST, url, "application/x-www-form-urlencoded; charset=UTF-8", RequestBuilder.encode(params));
    }

    public static String postJson(String url, String json) {
        return request(METHOD_POST, url, "application/json; charset=UTF-8", json);
    }

    private static String request(String method, String url, String contentType, String body) {
        LogResp resp = new LogResp();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // A GET passes a null body, so it sends none; setDoOutput must come before
            // getOutputStream.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            resp.httpStatus = connection.getResponseCode();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The status line appears with a null key and is skipped; a header sent more than
                // once keeps only its first value.
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    resp.headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            // For statuses of 400 and above getInputStream throws, so the error stream is read
            // instead; it can be null when there is no body, which leaves result unset.
            InputStream in = resp.httpStatus < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
                resp.result = bytes.toString("UTF-8");
            }
        } catch (Exception e) {
            // A failure after the status was read keeps httpStatus and the headers alongside
            // error.
            resp.error = e.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return JSONUtil.toJSONString(resp);
    }
}
