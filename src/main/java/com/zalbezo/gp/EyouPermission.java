/*
 * Runs the runtime-permission step for the current activity and reports the outcome to an optional
 * OnPermissionListener. init stores the activity and listener in static fields, and
 * showPermissionDialog reads them to choose a path. A PermissionDialog is built only when the
 * device and the app's target SDK are both at least M and q.b gives true for "PermissionFail".
 * Every other path either calls onSuccess on the listener or, with no listener, does nothing.
 */
package com.zalbezo.gp;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.zalbezo.gp.b.b;
import com.zalbezo.gp.listener.OnPermissionListener;
import com.zalbezo.gp.ui.PermissionDialog;
import com.zalbezo.gp.utils.ZalbeZoUtil;
import com.zalbezo.gp.utils.q;

public class EyouPermission {
    private PermissionDialog startSelectionDialog;
    /**
     * Default permission set, passed to PermissionDialog only when no listener was supplied.
     */
    private static String[] mPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};
    private static EyouPermission instance = null;
    private static Activity mActivity;
    private static OnPermissionListener onPermissionListener;

    /**
     * The activity and listener are stored before the instance check. The first call builds the
     * instance, and later calls run the permission step again for the new activity and listener.
     */
    public static EyouPermission init(Activity activity, OnPermissionListener lisetner) {
        mActivity = activity;
        onPermissionListener = lisetner;
        if (instance == null) {
            synchronized (b.class) {
                if (instance == null) {
                    instance = new EyouPermission();
                }
            }
        } else {
            instance.showPermissionDialog();
        }
        return instance;
    }

    /**
     * Construction itself runs the permission step, and that step reads mActivity, so the static
     * fields must be set before the constructor runs.
     */
    public EyouPermission() {
        showPermissionDialog();
    }

    public void showPermissionDialog() {
        int targetSdkVersion = mActivity.getApplicationInfo().targetSdkVersion;
        // Both checks must pass. For example, a device on SDK 28 running an app that targets 22
        // skips the dialog and gets onSuccess at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
            // The value q.b returns for "PermissionFail" is cast to Boolean, with true as the
            // default passed in.
            if ((Boolean) q.b(mActivity, "PermissionFail", true)) {
                String eyouchannel;
                // A missing "eyouchannel" value falls back to "egoogle", so the dialog path is
                // taken.
                if (ZalbeZoUtil.getDatainfo(mActivity, "eyouchannel") == null) {
                    eyouchannel = "egoogle";
                } else {
                    eyouchannel = ZalbeZoUtil.getDatainfo(mActivity, "eyouchannel");
                }
                // For the "other" and "huanp" channels no dialog is shown and the listener is
                // told it succeeded straight away.
                if (!eyouchannel.equals("other") && !eyouchannel.equals("huanp")) {
                    // With a listener the dialog gets the listener, and without one it gets the
                    // fixed permission list.
                    if (onPermissionListener != null) {
                        startSelectionDialog = new PermissionDialog(mActivity, onPermissionListener);
                    } else {
                        startSelectionDialog = new PermissionDialog(mActivity, mPermissions);
                    }
                } else if (onPermissionListener != null) {
                    onPermissionListener.onSuccess();
                }
            } else {
                if (onPermissionListener != null) {
                    onPermissionListener.onSuccess();
                }
            }
        } else {
            if (onPermissionListener != null) {
                onPermissionListener.onSuccess();
            }
        }
    }
}
