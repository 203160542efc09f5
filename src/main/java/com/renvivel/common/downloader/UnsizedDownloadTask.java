/*
 * The single task for a download of unknown size, created with 2 rather than 1; its preparation
 * logs and completes the manager's part-start future.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.utility.Log;

final class UnsizedDownloadTask extends DownloadTask {

    private MultiPartTaskManager manager;

    public UnsizedDownloadTask(MultiPartTaskManager manager, DownloadTask2.Builder request, int threadPriority) {
        super(request, 2);
        this.manager = manager;
    }

    @Override
    public final void prepare() {
        Log.d(MultiPartTaskManager.TAG, "[addDownloadTasksWithoutKnownSize#" + MultiPartTaskManager.getId(manager) + "] notifyPartStart::addDownloadTasksWithoutKnownSize() #1");
        MultiPartTaskManager.signalPartStart(manager);
    }
}
