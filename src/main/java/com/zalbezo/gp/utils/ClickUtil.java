package com.zalbezo.gp.utils;

import android.os.SystemClock;

/**
 * Guards against repeated taps.
 */
public class ClickUtil {
    private static long lastTime;

    /**
     * True when the previous call was less than a second ago.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean quick = lastTime != 0 && now - lastTime < 1000;
        lastTime = now;
        return quick;
    }
}
