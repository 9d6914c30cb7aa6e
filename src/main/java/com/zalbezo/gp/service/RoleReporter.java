/*
 * Saves a role's four values with q and starts EYOUService, which reads them back and reports
 * them. The instance form reuses its stored activity.
 */
package com.zalbezo.gp.service;

import android.app.Activity;
import android.content.Intent;

import com.zalbezo.gp.utils.q;

/**
 * Keeps the player's role and has EYOUService report it.
 */
public class RoleReporter {
    private final Activity activity;

    public RoleReporter(Activity activity) {
        this.activity = activity;
    }

    public void report(String userName, String roleId, String serverId, String product) {
        report(activity, userName, roleId, serverId, product);
    }

    public static void report(Activity activity, String userName, String roleId, String serverId, String product) {
        q.a(activity, "userName", userName);
        q.a(activity, "roleId", roleId);
        q.a(activity, "serverId", serverId);
        q.a(activity, "product", product);
        // The service reads q rather than the intent, so the values must be written before it
        // starts.
        activity.startService(new Intent(activity, EYOUService.class));
    }
}
