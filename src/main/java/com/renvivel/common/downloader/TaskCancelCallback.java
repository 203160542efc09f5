/*
 * Unsized-download counterpart of SubmitFailureCallback: when the result task is cancelled, it
 * cancels the aggregate part future, and Guava's allAsList passes that cancellation on to its
 * input task.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.downloader.MultiPartTaskManager.DownloadResult;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

final class TaskCancelCallback implements FutureCallback<DownloadResult> {

    private MultiPartTaskManager manager;
    private ListenableFutureTask task;
    private ListenableFuture future;

    public TaskCancelCallback(MultiPartTaskManager manager, ListenableFutureTask listenableFutureTask, ListenableFuture future) {
        this.manager = manager;
        this.task = listenableFutureTask;
        this.future = future;
    }

    @Override
    public final void onSuccess(DownloadResult result) {
    }

    @Override
    public final void onFailure(Throwable t) {
        if (task.isCancelled()) {
            // Interruption is allowed only if the thread running this callback is itself
            // interrupted; failures other than cancellation change nothing.
            boolean mayInterruptIfRunning = Thread.currentThread().isInterrupted();
            future.cancel(mayInterruptIfRunning);
        }
    }
}
