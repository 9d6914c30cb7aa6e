/*
 * Shows the SDK's pay page for a role in a full-screen web dialog; setOnMorePayListener reports
 * when that dialog is dismissed.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.zalbezo.gp.listener.OnMorePayListener;

/**
 * The pay page.
 */
public class PayPage {
    private final WebPageDialog dialog;

    public PayPage(Activity activity, String serverId, String roleId, String sdkuid, String ctext) {
        dialog = new WebPageDialog(activity, WebPageDialog.page(activity, "pay", "serverId", serverId, "roleId", roleId, "sdkuid", sdkuid, "ctext", ctext));
    }

    public static void show(Activity activity, String serverId, String roleId, String sdkuid, String ctext) {
        // The instance is thrown away, so this form gives no way to set a close listener.
        new PayPage(activity, serverId, roleId, sdkuid, ctext);
    }

    /**
     * The listener is told when the page closes.
     */
    public void setOnMorePayListener(final OnMorePayListener listener) {
        // Replaces any dismiss listener the dialog had; a null listener is allowed and ignored.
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
