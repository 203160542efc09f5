/*
 * Forwards cancellation of the sized download's result task to the parts future and to the
 * attempt's part tasks. Guava reports a cancelled future through onFailure, so that is where it is
 * handled.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.downloader.MultiPartTaskManager.DownloadResult;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.SettableFuture;

import java.util.List;
import java.util.concurrent.Future;

final class SubmitFailureCallback implements FutureCallback<DownloadResult> {

    private MultiPartTaskManager manager;
    private ListenableFutureTask task;
    private SettableFuture future;
    /**
     * The list given to executeAttempt, that is, the first attempt's tasks.
     */
    private List parts;

    public SubmitFailureCallback(MultiPartTaskManager manager, ListenableFutureTask listenableFutureTask, SettableFuture partsFuture, List partsCopy) {
        this.manager = manager;
        this.task = listenableFutureTask;
        this.future = partsFuture;
        this.parts = partsCopy;
    }

    @Override
    public final void onSuccess(DownloadResult result) {
    }

    @Override
    public final void onFailure(Throwable t) {
        if (task.isCancelled()) {
            // The callback thread's interrupt flag decides whether parts may be interrupted; other
            // failures and all successes change nothing.
            boolean mayInterruptIfRunning = Thread.currentThread().isInterrupted();
            future.cancel(mayInterruptIfRunning);
            for (Future part : (List<Future>) parts) {
                part.cancel(mayInterruptIfRunning);
            }
        }
    }
}
