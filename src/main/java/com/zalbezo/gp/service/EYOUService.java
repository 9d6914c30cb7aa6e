/*
 * Background service that reads the role values last stored with q (userName, roleId, serverId and
 * product) and sends them to the SDK server through b.reportRole. It then stops that start,
 * whatever the outcome.
 */
package com.zalbezo.gp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalbezo.gp.b.b;
import com.zalbezo.gp.listener.OnReportListener;
import com.zalbezo.gp.utils.q;

/**
 * Reports the role kept by RoleReporter to the SDK server, then stops.
 */
public class EYOUService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        b.a().reportRole(this, "" + q.b(this, "userName", ""), "" + q.b(this, "roleId", ""),
                "" + q.b(this, "serverId", ""), "" + q.b(this, "product", ""), new OnReportListener() {
                    @Override
                    public void onSent() {
                        // stopSelf with this startId stops only if no later start has arrived, so
                        // a newer report keeps the service running.
                        stopSelf(startId);
                    }

                    @Override
                    public void onFailed() {
                        stopSelf(startId);
                    }
                });
        // If the process dies, the service is not restarted to resend the report.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
