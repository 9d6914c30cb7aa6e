package com.zalbezo.gp.listener;

/**
 * Told when the SDK init request ends, with the answer or the error.
 */
public interface OnInitListener {
    void onFinish(String message);
}
