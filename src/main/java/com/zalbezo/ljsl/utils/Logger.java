/*
 * Writes debug and error messages to the Android log under the single tag MCSDK.
 */
package com.zalbezo.ljsl.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "MCSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
