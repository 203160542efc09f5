/*
 * Whole-file download task used when the file is not split; its preparation only logs and
 * completes the manager's part-start future.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.utility.Log;

final class FirstPartTask extends DownloadTask {

    private MultiPartTaskManager manager;

    public FirstPartTask(MultiPartTaskManager manager, DownloadTask2.Builder request, int threadPriority) {
        super(request, 1);
        this.manager = manager;
    }

    @Override
    public final void prepare() {
        Log.d(MultiPartTaskManager.TAG, "[addDownloadTasks#" + MultiPartTaskManager.getId(manager) + "] notifyPartStart::addDownloadTasks() #1");
        MultiPartTaskManager.signalPartStart(manager);
    }
}
