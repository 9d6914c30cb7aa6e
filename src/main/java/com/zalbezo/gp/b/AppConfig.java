/*
 * Holds the app's SDK id and key, read once from meta-data, and a billing object made on first
 * request, all behind one process-wide instance. The context only matters on the first getInstance
 * call.
 */
package com.zalbezo.gp.b;

import android.content.Context;

import com.zalbezo.gp.a_2;
import com.zalbezo.gp.listener.OnGooglePayReadyListener;
import com.zalbezo.gp.utils.ZalbeZoUtil;

/**
 * The app's SDK keys (meta-data eyouappid and eyouappkey) and its billing object.
 */
public class AppConfig {
    private static AppConfig instance;
    public String appId;
    public String appKey;
    private a_2 googlePay;

    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            // The application context is used, so the lasting instance holds no activity.
            instance = new AppConfig(context.getApplicationContext());
        }
        return instance;
    }

    private AppConfig(Context context) {
        appId = ZalbeZoUtil.getDatainfo(context, "eyouappid");
        appKey = ZalbeZoUtil.getDatainfo(context, "eyouappkey");
    }

    public void getGooglePay(OnGooglePayReadyListener listener) {
        if (googlePay == null) {
            googlePay = new a_2();
        }
        listener.onReady(googlePay);
    }
}
