package com.zalbezo.gp.ui;

import android.app.Activity;

/**
 * The gift page.
 */
public class l {
    public l(Activity activity, String serverId, String roleId, String sdkuid, String ctext) {
        new q(activity, q.page(activity, "gift", "serverId", serverId, "roleId", roleId, "sdkuid", sdkuid, "ctext", ctext));
    }
}
