/*
 * Told by PermissionDialog once the request is answered, granted or not.
 */
package com.zalbezo.gp.listener;

public interface OnPermissionListener {
    void onSuccess();
}
