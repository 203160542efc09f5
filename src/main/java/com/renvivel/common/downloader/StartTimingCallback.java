/*
 * Logs the end of a whole download: on failure the URI and throwable, on success the time elapsed
 * since start() sampled System.nanoTime().
 */
package com.renvivel.common.downloader;

import com.renvivel.common.downloader.MultiPartTaskManager.DownloadResult;
import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.common.utility.Log;

import java.util.concurrent.TimeUnit;

final class StartTimingCallback extends DefaultFutureCallback<DownloadResult> {

    private MultiPartTaskManager manager;
    /**
     * A System.nanoTime() reading taken in start(); it means something only as a difference.
     */
    private long startNanos;

    public StartTimingCallback(MultiPartTaskManager manager, long startNano) {
        this.manager = manager;
        this.startNanos = startNano;
    }

    @Override
    public final void onFailure(Throwable t) {
        Log.d(MultiPartTaskManager.TAG, "[start#" + MultiPartTaskManager.getId(manager) + "] failed downloadUri=" + MultiPartTaskManager.getUri(manager), t);
    }

    @Override
    public final void onSuccess(DownloadResult result) {
        // Monotonic nanoseconds are converted to milliseconds with truncation: 1,234,567,890 ns
        // gives 1234 ms.
        long elapsedMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
        Log.d(MultiPartTaskManager.TAG, "[start#" + MultiPartTaskManager.getId(manager) + "] end elapsedMs=" + elapsedMs + ", downloadUri=" + MultiPartTaskManager.getUri(manager));
    }
}
