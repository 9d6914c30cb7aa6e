package com.zalbezo.gp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalbezo.gp.b.b;

/**
 * A full-screen dialog showing a web page of the SDK. A file chooser of the page starts a picker;
 * FileChooserResult hands its result back.
 */
public class WebPageDialog extends Dialog {
    public static final int REQUEST_PICK_FILE = 10086;
    private static ValueCallback<Uri[]> fileCallback;

    public WebPageDialog(final Activity activity, String url) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                fileCallback = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                activity.startActivityForResult(intent, REQUEST_PICK_FILE);
                return true;
            }
        });
        setContentView(webView);
        webView.loadUrl(url);
        show();
    }

    /**
     * The SDK server's page of that name, with the given keys and values as its query.
     */
    public static String page(Context context, String name, String... keysAndValues) {
        return b.url(context, "page/" + name, keysAndValues);
    }

    /**
     * Hands the picked file, or null, to the page's waiting file chooser.
     */
    static void onFilePicked(Uri uri) {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            fileCallback = null;
        }
    }
}
