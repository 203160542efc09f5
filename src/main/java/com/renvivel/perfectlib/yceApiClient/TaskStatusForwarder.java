/*
 * Forwards each progress report, with its metadata unchanged, to YceApiClient$3$1.reportProgress.
 */
package com.renvivel.perfectlib.yceApiClient;

public final class TaskStatusForwarder implements YceApiClient.TaskStatusInfoHandler {

    @Override
    public void handle(Object meta, float progress) {
        YceApiClient$3$1.reportProgress(meta, progress);
    }
}
