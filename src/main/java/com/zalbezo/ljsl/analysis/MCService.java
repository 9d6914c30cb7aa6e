package com.zalbezo.ljsl.analysis;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by Analysis.init: resends the funnel logs that failed before.
 */
public class MCService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Analysis.getInstance().uploadOldLogs();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
