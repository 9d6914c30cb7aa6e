/*
 * Writes debug-level log lines under the tag EyouSDK.
 */
package com.zalbezo.gp.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String msg) {
        Log.d("EyouSDK", msg);
    }
}
