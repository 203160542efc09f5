/*
 * Lets through only progress reports whose value is exactly 1.0, which marks a finished download.
 */
package com.renvivel.common.network;

import io.reactivex.functions.Predicate;

final class CompleteProgressPredicate implements Predicate<DownloadReport.ProgressReport> {
    @Override
    public final boolean test(DownloadReport.ProgressReport r) {
        return r.getValue().doubleValue() == 1.0;
    }
}
