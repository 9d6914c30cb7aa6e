/*
 * Named key-value stores for strings and ints, with each call opening the preferences file for
 * dbName. Writes use commit, so they are on disk when the call returns. An unset string reads as
 * null and an unset int as 0, so a stored 0 and an unset key look alike.
 */
package com.zalbezo.ljsl.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Key-value stores: one SharedPreferences file per store name.
 */
public class DBUtil {
    private static SharedPreferences db(Context context, String dbName) {
        return context.getSharedPreferences(dbName, Context.MODE_PRIVATE);
    }

    public static Map<String, ?> getExtras(Context context, String dbName) {
        // getAll returns every entry of the store, whatever type it was written as.
        return db(context, dbName).getAll();
    }

    public static String getString(Context context, String dbName, String key) {
        return db(context, dbName).getString(key, null);
    }

    public static void setString(Context context, String dbName, String key, String value) {
        db(context, dbName).edit().putString(key, value).commit();
    }

    public static int getInteger(Context context, String dbName, String key) {
        return db(context, dbName).getInt(key, 0);
    }

    public static void setInteger(Context context, String dbName, String key, int value) {
        db(context, dbName).edit().putInt(key, value).commit();
    }

    public static void remove(Context context, String dbName, String key) {
        db(context, dbName).edit().remove(key).commit();
    }
}
