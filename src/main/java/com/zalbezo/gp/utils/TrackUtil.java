/*
 * Sends fixed-name analytics events through one shared AppEventsLogger. init binds the logger to
 * an activity; without init, the first event makes one from that call's context. Each track method
 * turns its arguments into string parameters of a Bundle.
 */
package com.zalbezo.gp.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

/**
 * Event tracking through Facebook's AppEventsLogger.
 */
public class TrackUtil {
    private static final TrackUtil instance = new TrackUtil();
    private AppEventsLogger logger;

    public static void init(Activity activity) {
        // Replaces any logger made earlier by the lazy path in log.
        instance.logger = AppEventsLogger.newLogger(activity);
    }

    public static TrackUtil getInstance() {
        return instance;
    }

    /**
     * A launch from a push message.
     */
    public void trackPushClick(Context context) {
        log(context, "eyou_push_click");
    }

    public void trackPay(Context context, String amount, String cpOrderId) {
        log(context, "eyou_pay", "amount", amount, "cpOrderId", cpOrderId);
    }

    public void trackLevel(Context context, String serverId, String roleId, String levelNum, String imgpath, String roleLevel) {
        log(context, "eyou_level", "serverId", serverId, "roleId", roleId, "levelNum", levelNum,
                "imgpath", imgpath, "roleLevel", roleLevel);
    }

    public void trackTime(Context context, String serverId, String roleId, String action, String imgpath, String timeNum) {
        log(context, "eyou_time", "serverId", serverId, "roleId", roleId, "action", action,
                "imgpath", imgpath, "timeNum", timeNum);
    }

    private void log(Context context, String event, String... keysAndValues) {
        if (logger == null) {
            // Fallback so tracking also works when init was never called.
            logger = AppEventsLogger.newLogger(context);
        }
        Bundle params = new Bundle();
        // Pairs are read as in b.url, and an odd last key is dropped. For example, trackPay(ctx,
        // "30", "A1") logs eyou_pay with amount=30 and cpOrderId=A1.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        logger.logEvent(event, params);
    }
}
