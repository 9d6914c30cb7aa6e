/*
 * Small app helpers: reading manifest meta-data, a blank-string check, opening a package's store
 * page, and three flags kept in q's preferences file. The static members need no instance, while
 * the flag methods go through the lazily built singleton. clean() drops that singleton, so the
 * next getInstance() builds a fresh one. Each flag reads a string and is on only when it equals
 * "1", with "0" as the default when unset.
 */
package com.zalbezo.gp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class ZalbeZoUtil {
    private static ZalbeZoUtil instance;

    public static ZalbeZoUtil getInstance() {
        if (instance == null) {
            instance = new ZalbeZoUtil();
        }
        return instance;
    }

    /**
     * The application meta-data value of that name as a string, or null when unset.
     */
    public static String getDatainfo(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all; non-string values
            // such as an integer 5 come back as "5".
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Opens the package's page in the store app, or on the store's web site where no store app
     * answers.
     */
    public void goGooglePlay(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        // Without FLAG_ACTIVITY_NEW_TASK, starting an activity from a non-Activity context such as
        // the application throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void setAutoLoginStauts(Context context, boolean status) {
        q.a(context, "autoLogin", status);
    }

    public Boolean isOpenMorePay(Context context) {
        return "1".equals(q.b(context, "isOpenMorePay", "0"));
    }

    public Boolean isTWDCurrency(Context context) {
        return "1".equals(q.b(context, "isTWDCurrency", "0"));
    }

    public void clean() {
        instance = null;
    }
}
