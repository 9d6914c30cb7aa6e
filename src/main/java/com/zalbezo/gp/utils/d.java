package com.zalbezo.gp.utils;

import android.os.SystemClock;

/**
 * Guards against repeated taps.
 */
public class d {
    private static long lastTime;

    /**
     * True when the previous call was less than a second ago.
     */
    public static boolean a() {
        long now = SystemClock.elapsedRealtime();
        boolean quick = lastTime != 0 && now - lastTime < 1000;
        lastTime = now;
        return quick;
    }
}
