package com.zalbezo.gp.b;

import android.content.Context;

import com.zalbezo.gp.a_2;
import com.zalbezo.gp.listener.OnGooglePayReadyListener;
import com.zalbezo.gp.utils.ZalbeZoUtil;

/**
 * The app's SDK keys (meta-data eyouappid in b, eyouappkey in c) and its billing object.
 */
public class a {
    private static a instance;
    public String b;
    public String c;
    private a_2 googlePay;

    public static a a(Context context) {
        if (instance == null) {
            instance = new a(context.getApplicationContext());
        }
        return instance;
    }

    private a(Context context) {
        b = ZalbeZoUtil.getDatainfo(context, "eyouappid");
        c = ZalbeZoUtil.getDatainfo(context, "eyouappkey");
    }

    public void a(OnGooglePayReadyListener listener) {
        if (googlePay == null) {
            googlePay = new a_2();
        }
        listener.onReady(googlePay);
    }
}
