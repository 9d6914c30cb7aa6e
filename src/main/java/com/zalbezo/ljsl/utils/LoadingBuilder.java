/*
 * Builds a progress dialog with the given message but does not show it; the caller shows and
 * dismisses it.
 */
package com.zalbezo.ljsl.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class LoadingBuilder {
    public static Dialog createDialog(Context context, String text) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        return dialog;
    }
}
