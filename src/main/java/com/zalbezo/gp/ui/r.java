package com.zalbezo.gp.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.zalbezo.gp.listener.OnMorePayListener;

/**
 * The pay page.
 */
public class r {
    private final q dialog;

    public r(Activity activity, String serverId, String roleId, String sdkuid, String ctext) {
        dialog = new q(activity, q.page(activity, "pay", "serverId", serverId, "roleId", roleId, "sdkuid", sdkuid, "ctext", ctext));
    }

    public static void a(Activity activity, String serverId, String roleId, String sdkuid, String ctext) {
        new r(activity, serverId, roleId, sdkuid, ctext);
    }

    /**
     * The listener is told when the page closes.
     */
    public void a(final OnMorePayListener listener) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }
}
