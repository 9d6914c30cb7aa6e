package com.zalbezo.gp.listener;

/**
 * A report to the SDK server.
 */
public interface OnReportListener {
    void onSent();

    void onFailed();
}
