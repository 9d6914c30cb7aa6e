package com.zalbezo.gp.ui;

import android.app.Activity;
import android.content.Intent;

/**
 * Hands a picker's result to the file chooser of the SDK's web page (q).
 */
public class m {
    public m(Activity activity) {
    }

    public void a(int requestCode, int resultCode, Intent data) {
        q.a(data == null ? null : data.getData());
    }

    public static void b() {
        q.a(null);
    }
}
