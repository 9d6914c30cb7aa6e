/*
 * Stand-in for the X5 web view client, which no registry serves; WebView hands it the events of
 * android.webkit.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
