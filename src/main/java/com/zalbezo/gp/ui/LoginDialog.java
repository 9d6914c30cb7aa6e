/*
 * Signs the player in with Google. The constructor either reports the saved id at once or shows a
 * dialog whose button launches the sign-in screen. onActivityResult then reads the returned
 * account, saves its id and reports it. Activity, listener and dialog are static, so
 * onActivityResult works on any instance, including one made with the empty constructor, once the
 * main constructor has run.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.zalbezo.gp.listener.OnLoginListener;
import com.zalbezo.gp.utils.ZalbeZoUtil;
import com.zalbezo.gp.utils.q;

/**
 * The login: at once with the saved account while auto-login is on, else a dialog whose Google
 * button starts the sign-in (request 9001); onActivityResult takes its result.
 */
public class LoginDialog {
    public static final int REQUEST_SIGN_IN = 9001;
    private static Activity activity;
    private static OnLoginListener listener;
    private static Dialog dialog;

    public LoginDialog() {
    }

    public LoginDialog(final Activity activity, OnLoginListener listener, final GoogleSignInClient client) {
        LoginDialog.activity = activity;
        LoginDialog.listener = listener;
        String id = (String) q.b(activity, "googleId", "");
        // Both auto-login and a saved id are needed; otherwise the dialog is shown.
        if ((Boolean) q.b(activity, "autoLogin", false) && !id.isEmpty()) {
            listener.onLoginSuccessful(id);
            return;
        }
        Button google = new Button(activity);
        google.setText("Google 登入");
        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivityForResult(client.getSignInIntent(), REQUEST_SIGN_IN);
            }
        });
        dialog = new Dialog(activity);
        dialog.setTitle("登入");
        // The dialog cannot be cancelled, so only a successful sign-in closes it; a failure leaves
        // it open for another try.
        dialog.setCancelable(false);
        dialog.setContentView(google);
        dialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If no login has been started, there is no listener and the result is ignored.
        if (listener == null) {
            return;
        }
        // requestCode and resultCode are not looked at; success is judged only by the task.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (!task.isSuccessful()) {
            listener.onLoginFailed(task.getException().getMessage());
            return;
        }
        String id = task.getResult().getId();
        // The saved id is what lets a later login skip the dialog while auto-login is on.
        q.a(activity, "googleId", id);
        ZalbeZoUtil.getInstance().setAutoLoginStauts(activity, true);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        listener.onLoginSuccessful(id);
    }
}
