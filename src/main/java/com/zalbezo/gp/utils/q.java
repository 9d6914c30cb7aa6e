/*
 * a() stores a value under a key with the putter that matches its runtime type, and b() reads with
 * the getter that matches the default's type. Anything not Boolean, Integer, Long or Float is
 * stored as its string form.
 */
package com.zalbezo.gp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored values, in one SharedPreferences file, typed by the value given.
 */
public class q {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("eyou_sdk", Context.MODE_PRIVATE);
    }

    public static void a(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value goes through putString, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // commit writes synchronously before returning, so a read right after sees the value.
        editor.commit();
    }

    /**
     * Reads key as the type of defaultValue; defaultValue when unset.
     */
    public static Object b(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context);
        // The default must have the type the key was written with; a Boolean default on a key
        // stored as a string fails inside the getter.
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
