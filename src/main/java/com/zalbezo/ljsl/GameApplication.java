/*
 * Application subclass whose onCreate only runs the framework default.
 */
package com.zalbezo.ljsl;

import android.app.Application;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
