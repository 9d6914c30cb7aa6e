package com.zalbezo.gp.ui;

import android.app.Activity;
import android.content.Intent;

/**
 * Hands a picker's result to the file chooser of the SDK's web page (WebPageDialog).
 */
public class FileChooserResult {
    public FileChooserResult(Activity activity) {
    }

    public void deliver(int requestCode, int resultCode, Intent data) {
        WebPageDialog.onFilePicked(data == null ? null : data.getData());
    }

    public static void cancel() {
        WebPageDialog.onFilePicked(null);
    }
}
