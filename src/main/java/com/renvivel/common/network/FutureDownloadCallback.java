/*
 * Turns the outcome of a file download future into a settable future of completion reports. On
 * success it publishes a completion snapshot built from the handle's key and file. On failure it
 * forwards the error, first wrapping it in SkipCallbackException when the source future was
 * cancelled.
 */
package com.renvivel.common.network;

import java.io.File;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

final class FutureDownloadCallback implements FutureCallback<File> {

    private SettableFuture<DownloadReport.CompleteReport> settableFuture;

    private ListenableFuture<File> sourceFuture;

    private BaseDownloadHandle handle;

    public FutureDownloadCallback(BaseDownloadHandle handle, SettableFuture<DownloadReport.CompleteReport> futureToBeCalled, ListenableFuture<File> sourceFuture) {
        this.handle = handle;
        this.settableFuture = futureToBeCalled;
        this.sourceFuture = sourceFuture;
    }

    @Override
    public final void onFailure(Throwable t) {
        // Cancellation is detected by asking the source future, not by looking at the Throwable.
        if (sourceFuture.isCancelled()) {
            settableFuture.setException(new SkipCallbackException("Download task had been canceled.", t));
        } else {
            settableFuture.setException(t);
        }
    }

    @Override
    public final void onSuccess(File result) {
        // The downloaded File argument is ignored; the snapshot takes its file from the handle.
        settableFuture.set(new BaseDownloadHandle.CompleteSnapshot(handle.getKey(), handle.getFile()));
    }
}
