/*
 * Feeds a download future's outcome into a subject. On success it pushes one final ReportData at
 * progress 1.0 for the handle and then completes the subject. On failure it ends the subject with
 * the error, first wrapping it in SkipCallbackException when the source future was cancelled.
 */
package com.renvivel.common.network;

import java.io.File;
import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.subjects.Subject;

final class SubjectFutureCallback extends DefaultFutureCallback<File> {

    private Subject subject;

    private ListenableFuture<File> sourceFuture;

    private BaseDownloadHandle handle;

    public SubjectFutureCallback(Subject subject, BaseDownloadHandle handle, ListenableFuture<File> sourceFuture) {
        this.subject = subject;
        this.handle = handle;
        this.sourceFuture = sourceFuture;
    }

    @Override
    public final void onFailure(Throwable t) {
        if (sourceFuture.isCancelled()) {
            subject.onError(new SkipCallbackException("Download task had been canceled.", t));
        } else {
            subject.onError(t);
        }
    }

    @Override
    public final void onSuccess(File result) {
        // Must come before onComplete, because a subject delivers no items after completion. The
        // File result is ignored in favour of the handle's file.
        subject.onNext(new BaseDownloadHandle.ReportData(handle.getKey(), 1.0, handle.getFile()));
        subject.onComplete();
    }
}
