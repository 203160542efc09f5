/*
 * One byte slice of a split download. Before it runs, it signals the manager's part-start future
 * and calls setByteRange with its part index, the manager's file size and the part count.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.utility.Log;

final class PartDownloadTask extends DownloadTask {

    private MultiPartTaskManager manager;
    private int partIndex;
    private int partCount;

    public PartDownloadTask(MultiPartTaskManager manager, DownloadTask2.Builder request, int threadPriority, int idx, int count) {
        super(request, 1);
        this.manager = manager;
        this.partIndex = idx;
        this.partCount = count;
    }

    @Override
    public final void prepare() {
        Log.d(MultiPartTaskManager.TAG, "[addDownloadTasks#" + MultiPartTaskManager.getId(manager) + "] notifyPartStart::addDownloadTasks() #" + this.partIndex);
        MultiPartTaskManager.signalPartStart(manager);
        setByteRange(this.partIndex, MultiPartTaskManager.getFileSize(manager), this.partCount);
    }
}
