/*
 * Asks for runtime permissions in two steps. A non-cancelable alert names each permission, and its
 * OK button adds a headless Asker fragment that makes the request when it starts. The fragment
 * records full success in q, removes itself and tells the listener. The listener form asks for the
 * default four permissions; the array form tells no one.
 */
package com.zalbezo.gp.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.zalbezo.gp.listener.OnPermissionListener;
import com.zalbezo.gp.utils.q;

/**
 * The permission dialog: tells why and which permissions; OK asks for them.
 */
public class PermissionDialog {
    /**
     * Storage write and read, microphone and camera, used by the listener constructor.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};

    public PermissionDialog(Activity activity, OnPermissionListener listener) {
        this(activity, PERMISSIONS, listener);
    }

    public PermissionDialog(Activity activity, String[] permissions) {
        this(activity, permissions, null);
    }

    private PermissionDialog(final Activity activity, final String[] permissions, final OnPermissionListener listener) {
        StringBuilder message = new StringBuilder("為了正常進行遊戲，需要以下權限：");
        for (String permission : permissions) {
            // Shows only the text after the last dot, so android.permission.CAMERA becomes CAMERA;
            // a name with no dot is shown whole.
            message.append('\n').append(permission.substring(permission.lastIndexOf('.') + 1));
        }
        new AlertDialog.Builder(activity)
                .setTitle("權限申請")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Asker asker = new Asker();
                        asker.permissions = permissions;
                        asker.listener = listener;
                        // The fragment has no view; adding it gives the request an activity-bound
                        // component to run from and return to.
                        activity.getFragmentManager().beginTransaction().add(asker, Asker.TAG).commit();
                    }
                })
                .show();
    }

    /**
     * Headless fragment that asks for the permissions and takes the answer.
     */
    public static class Asker extends Fragment {
        static final String TAG = "eyou_permission";
        String[] permissions;
        OnPermissionListener listener;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                // Request code 1 is fixed, and the answer comes back to this fragment's
                // onRequestPermissionsResult.
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            boolean allGranted = true;
            // An empty result array, as when the request is interrupted, leaves allGranted true.
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                // PermissionFail is cleared only when all were granted; a refusal leaves it as it
                // was.
                q.a(getActivity(), "PermissionFail", false);
            }
            // Cleared so that an onStart before the removal takes effect does not ask again.
            permissions = null;
            getFragmentManager().beginTransaction().remove(this).commit();
            if (listener != null) {
                // Called whether or not the permissions were granted.
                listener.onSuccess();
            }
        }
    }
}
