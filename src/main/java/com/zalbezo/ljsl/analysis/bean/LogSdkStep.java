/*
 * Holds a batch of SDK step records under a Headers object that carries a log_type string.
 */
package com.zalbezo.ljsl.analysis.bean;

public class LogSdkStep {
    public Headers headers = new Headers();
    public LogSdkStepBodyBase[] logs;

    public LogSdkStep() {
    }

    public LogSdkStep(LogSdkStepBodyBase[] logs) {
        this.logs = logs;
    }

    public static class Headers {
        public String log_type;
    }
}
