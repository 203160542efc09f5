/*
 * Decides what happens once every part of one attempt has settled: complete the download's shared
 * result future, fail it, or start a new attempt made of resumed copies of the failed parts.
 * Retries reuse the same result future, so they chain until all parts succeed, a part reaches the
 * cap, or the future is cancelled.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.downloader.MultiPartTaskManager.AttemptDownloadCallable;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.google.common.util.concurrent.FutureCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class AttemptResultCallback implements FutureCallback<List<File>> {

    /**
     * Its parts list lines up index by index with the result list this callback receives.
     */
    private MultiPartTaskManager.AttemptDownloadCallable attempt;

    public AttemptResultCallback(MultiPartTaskManager.AttemptDownloadCallable callable) {
        this.attempt = callable;
    }

    @Override
    public final void onFailure(Throwable t) {
        Log.d(MultiPartTaskManager.TAG, "[AttemptDownloadCallable#" + MultiPartTaskManager.getId(attempt.manager) + "] onFailure", t);
        // The result future is shared by every retry, so a failed aggregate ends the whole
        // download.
        AttemptDownloadCallable.getResultFuture(attempt).setException(t);
    }

    @Override
    public final void onSuccess(List<File> result) {
        if (AttemptDownloadCallable.getResultFuture(attempt).isCancelled()) {
            return;
        }
        if (result == null) {
            AttemptDownloadCallable.getResultFuture(attempt).setException(new NullPointerException("result is null"));
            return;
        }

        Log.d(MultiPartTaskManager.TAG, "[AttemptDownloadCallable#" + MultiPartTaskManager.getId(attempt.manager) + "] Result list size:" + result.size());
        final List<DownloadTask2> retryTasks = new ArrayList<>();
        for (int i = 0; i < result.size(); ++i) {
            // successfulAsList yields null for a failed or cancelled part at that part's own
            // index: for [f0, null, f2] only parts.get(1) is retried.
            if (result.get(i) == null) {
                DownloadTask2 part = AttemptDownloadCallable.getParts(attempt).get(i);
                // A part whose getDesiredThreadPriority() is 3 or more fails the whole download
                // instead of being retried.
                if (part.getDesiredThreadPriority() >= 3) {
                    Log.d(MultiPartTaskManager.TAG, "[AttemptDownloadCallable#" + MultiPartTaskManager.getId(attempt.manager) + "] Exceed max retry!");
                    AttemptDownloadCallable.getResultFuture(attempt).setException(new RuntimeException("exceed max retry"));
                    return;
                }
                // The failed part leaves both manager lists before its resumed copy is added, so
                // progress and reports count it once.
                MultiPartTaskManager.removePart(attempt.manager, part);
                MultiPartTaskManager.removeErrorPart(attempt.manager, part);
                DownloadTask task = DownloadTask.resumeFrom(part, MultiPartTaskManager.getRequest(attempt.manager));
                retryTasks.add(task);
                MultiPartTaskManager.addPartTask(attempt.manager, task);
                MultiPartTaskManager.addErrorPartFor(attempt.manager, task);

            }
        }
        // Checked again because cancellation can arrive while retry tasks are being built;
        // resubmitting then would restart cancelled work.
        if (AttemptDownloadCallable.getResultFuture(attempt).isCancelled()) {
            return;
        }
        if (!MoreCollections.isEmpty(retryTasks)) {
            // Each retry round may halve the download executor's pool.
            MultiPartTaskManager.decreaseThreadPoolSizeIfNecessary(attempt.manager);
            Log.d(MultiPartTaskManager.TAG, "[AttemptDownloadCallable#" + MultiPartTaskManager.getId(attempt.manager) + "] Submit retryTasks:" + retryTasks);
            MultiPartTaskManager.getSharedExecutor()
                    .submit(attempt.manager.new AttemptDownloadCallable(retryTasks, AttemptDownloadCallable.getResultFuture(attempt), false));
        } else {
            Log.d(MultiPartTaskManager.TAG, "[AttemptDownloadCallable#" + MultiPartTaskManager.getId(attempt.manager) + "] All part success:" + result.get(0));
            AttemptDownloadCallable.getResultFuture(attempt).set(result.get(0));
        }
    }
}
