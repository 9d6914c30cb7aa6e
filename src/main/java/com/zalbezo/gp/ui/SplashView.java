/*
 * Shows the drawable eyou_splash, cropped to fill a full-screen dialog. After a fixed delay on the
 * main looper, it closes the dialog and tells the listener, if there is one.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.zalbezo.gp.listener.OnSplashVideoListener;
import com.zalbezo.gp.utils.MResource;

/**
 * The splash: the image "eyou_splash" full screen for two seconds.
 */
public class SplashView {
    private static final long DURATION_MS = 2000;

    public SplashView(Activity activity) {
        this(activity, null);
    }

    private SplashView(Activity activity, final OnSplashVideoListener listener) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(MResource.getIdByName(activity, "drawable", "eyou_splash"));
        dialog.setContentView(image);
        // The dialog cannot be cancelled, so the back key cannot end the splash early.
        dialog.setCancelable(false);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check avoids dismissing a dialog that is no longer showing; the listener is
                // told in both cases.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        }, DURATION_MS);
    }

    /**
     * The public way to pass a listener; the one-argument constructor gives none.
     */
    public static void show(Activity activity, OnSplashVideoListener listener) {
        new SplashView(activity, listener);
    }
}
