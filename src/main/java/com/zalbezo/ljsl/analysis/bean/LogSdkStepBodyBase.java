/*
 * Step record whose device, channel, IP, OS, game-name and network fields are copied from
 * AppStaticData; the two-argument constructor also sets the step number and name.
 */
package com.zalbezo.ljsl.analysis.bean;

import com.zalbezo.ljsl.AppStaticData;

/**
 * One funnel step record; the device fields come from AppStaticData when it is made.
 */
public class LogSdkStepBodyBase {
    public int step;
    public String step_name;
    /**
     * Field initializers run before either constructor body, so each record keeps the values that
     * were current when it was made.
     */
    public String device_id = AppStaticData.getInstance().device_id;
    public String channel_id = AppStaticData.getInstance().channel_id;
    public String ip = AppStaticData.getInstance().ip;
    public String os_version = AppStaticData.getInstance().os_version;
    public String device_type = AppStaticData.getInstance().device_type;
    public String game_name = AppStaticData.getInstance().getGameName();
    public String network_type = AppStaticData.getInstance().getNetWrokType();

    public LogSdkStepBodyBase() {
    }

    public LogSdkStepBodyBase(String step_name, int step) {
        this.step_name = step_name;
        this.step = step;
    }
}
