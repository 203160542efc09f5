/*
 * Forwards download progress to a subject as ReportData items tagged with the handle's key and
 * file.
 */
package com.renvivel.common.network;

import io.reactivex.subjects.Subject;

final class ProgressEmitterCallback implements ProgressCallback {
    private Subject subject;
    private BaseDownloadHandle handle;

    public ProgressEmitterCallback(Subject subject, BaseDownloadHandle handle) {
        this.subject = subject;
        this.handle = handle;
    }

    @Override
    public final void onProgressChange(double totalPercent) {
        // Values of 1.0 or above are dropped here, so only partial progress is pushed to the
        // subject.
        if (totalPercent < 1.0) {
            subject.onNext(new BaseDownloadHandle.ReportData(handle.getKey(), totalPercent, handle.getFile()));
        }
    }

}
