/*
 * Receives the signed-in id on success, or a failure message.
 */
package com.zalbezo.gp.listener;

public interface OnLoginListener {
    void onLoginSuccessful(String openId);

    void onLoginFailed(String msg);
}
