/*
 * Receives a payment's JSON on success, or a message on failure.
 */
package com.zalbezo.gp.listener;

public interface OnGooglePayListener {
    void onSuccess(String json);

    void onFailed(String msg);
}
