/*
 * Told by SplashView when its two-second splash has ended.
 */
package com.zalbezo.gp.listener;

public interface OnSplashVideoListener {
    void onCompletion();
}
