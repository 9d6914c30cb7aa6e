package com.zalbezo.gp.listener;

/**
 * The IM page request.
 */
public interface OnIMListener {
    void onOpened();

    void onFailed();
}
