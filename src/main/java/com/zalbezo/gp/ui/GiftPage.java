/*
 * Opens the SDK server's gift page full screen, passing the server, role, sdkuid and ctext in its
 * query.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;

/**
 * The gift page.
 */
public class GiftPage {
    public GiftPage(Activity activity, String serverId, String roleId, String sdkuid, String ctext) {
        new WebPageDialog(activity, WebPageDialog.page(activity, "gift", "serverId", serverId, "roleId", roleId, "sdkuid", sdkuid, "ctext", ctext));
    }
}
