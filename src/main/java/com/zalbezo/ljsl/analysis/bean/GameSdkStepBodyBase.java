/*
 * Step record that adds an account name and a time difference to the device fields of
 * LogSdkStepBodyBase.
 */
package com.zalbezo.ljsl.analysis.bean;

public class GameSdkStepBodyBase extends LogSdkStepBodyBase {
    public String account_name;
    public int time_diff;

    public GameSdkStepBodyBase() {
    }

    public GameSdkStepBodyBase(String step_name, int step) {
        super(step_name, step);
    }
}
