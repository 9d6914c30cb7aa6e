/*
 * Launcher screen that waits for EyouPermission to report success, then opens MainActivity and
 * closes itself.
 */
package com.zalbezo.ljsl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalbezo.gp.EyouPermission;
import com.zalbezo.gp.listener.OnPermissionListener;

public class LaunchActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EyouPermission.init(this, new OnPermissionListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // Extras from the launching intent are copied over so MainActivity sees them;
                // finish afterwards removes this screen from the back stack.
                Bundle b = getIntent().getExtras();
                if (b != null) {
                    intent.putExtras(b);
                }
                startActivity(intent);
                finish();
            }
        });

    }
}
