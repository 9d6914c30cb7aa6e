/*
 * On API 23 and later, asks for read access to external storage when it is not yet granted; the
 * answer arrives in the activity's permission callback with request code REQUEST_READ_STORAGE.
 */
package com.zalbezo.ljsl.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class BitmapUtils {
    public static final int REQUEST_READ_STORAGE = 101;

    public static void checkAndRequestPermissionAbove23(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }
}
