/*
 * Orders tasks by ascending getSortKey(), so the PriorityBlockingQueue using it hands out the
 * smallest key first.
 */
package com.renvivel.common.downloader;

import com.google.common.primitives.Longs;

import java.util.Comparator;

final class TaskComparator implements Comparator<Runnable> {
    private TaskQueue queue;

    public TaskComparator(TaskQueue queue) {
        this.queue = queue;
    }

    @Override
    public final int compare(Runnable left, Runnable right) {
        // Both sides must be DownloadTask2; any other Runnable throws ClassCastException.
        final DownloadTask2 leftTask = (DownloadTask2) left;
        final DownloadTask2 rightTask = (DownloadTask2) right;

        return Longs.compare(leftTask.getSortKey(), rightTask.getSortKey());
    }
}
