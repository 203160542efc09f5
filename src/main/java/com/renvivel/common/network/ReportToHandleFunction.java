/*
 * Maps a progress report to a completion snapshot built from the ReportData that the progress
 * snapshot wraps.
 */
package com.renvivel.common.network;

import io.reactivex.functions.Function;

final class ReportToHandleFunction implements Function<DownloadReport.ProgressReport, BaseDownloadHandle.CompleteSnapshot> {
    @Override
    public final BaseDownloadHandle.CompleteSnapshot apply(DownloadReport.ProgressReport report) {
        // Any ProgressReport that is not a ProgressSnapshot makes this cast throw
        // ClassCastException.
        BaseDownloadHandle.ProgressSnapshot progressSnapshot = (BaseDownloadHandle.ProgressSnapshot) report;
        return new BaseDownloadHandle.CompleteSnapshot(BaseDownloadHandle.ProgressSnapshot.getSource(progressSnapshot));
    }
}
