/*
 * Stand-in for the SDK's Google Play billing (a billing service, not rebuilt; no store here):
 * every purchase answers unpaid and every price query fails.
 */
package com.zalbezo.gp;

import android.app.Activity;
import android.content.Intent;

import com.zalbezo.gp.listener.OnGooglePayListener;
import com.zalbezo.gp.listener.OnQueryPricesListener;
import com.zalbezo.gp.ui.t;

import java.util.ArrayList;

/**
 * Purchases report failure to the registered listeners, price queries fail at once, and the result
 * and no-argument calls do nothing.
 */
public class a_2 {
    private OnGooglePayListener onGooglePayListener;
    private t.a payDialogListener;

    public void a(Activity activity, String serverId, String roleid, String sdkuid, String product, String amount,
                  String cpOrderId, String googleSku, String ctext) {
        if (onGooglePayListener != null) {
            onGooglePayListener.onFailed("unpaid: no Google Play store here (" + googleSku + ")");
        }
        if (payDialogListener != null) {
            payDialogListener.a();
        }
    }

    public void a(t.a payDialogListener) {
        this.payDialogListener = payDialogListener;
    }

    public void a(OnGooglePayListener onGooglePayListener) {
        this.onGooglePayListener = onGooglePayListener;
    }

    public void a(ArrayList<String> skuList, OnQueryPricesListener onQueryPricesListener) {
        onQueryPricesListener.onFailed("no Google Play store here");
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    public void a() {
    }
}
