package com.zalbezo.gp.listener;

import com.zalbezo.gp.a_2;

/**
 * Receives the billing object.
 */
public interface OnGooglePayReadyListener {
    void onReady(a_2 googlePay);
}
