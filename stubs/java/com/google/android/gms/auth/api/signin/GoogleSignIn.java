/*
 * Stand-in for Google Play services sign-in (not served; a sign-in service). The sign-in screen
 * answers an Intent carrying the account's "id" (and "email"); without an id the sign-in fails.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_EMAIL = "email";

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        if (id == null || id.isEmpty()) {
            return Task.failed(new Exception("Google sign-in failed: no account"));
        }
        return Task.succeeded(new GoogleSignInAccount(id, data.getStringExtra(EXTRA_EMAIL)));
    }
}
