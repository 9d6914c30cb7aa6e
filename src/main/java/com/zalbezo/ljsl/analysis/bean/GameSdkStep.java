/*
 * Holds a batch of game step records under a LogSdkStep.Headers object.
 */
package com.zalbezo.ljsl.analysis.bean;

public class GameSdkStep {
    public LogSdkStep.Headers headers = new LogSdkStep.Headers();
    public GameSdkStepBodyBase[] logs;

    public GameSdkStep() {
    }

    public GameSdkStep(GameSdkStepBodyBase[] logs) {
        this.logs = logs;
    }
}
