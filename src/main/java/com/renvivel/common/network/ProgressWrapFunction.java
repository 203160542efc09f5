/*
 * RxJava mapping step that wraps each raw ReportData in a ProgressSnapshot.
 */
package com.renvivel.common.network;

import io.reactivex.functions.Function;

final class ProgressWrapFunction implements Function<BaseDownloadHandle.ReportData, BaseDownloadHandle.ProgressSnapshot> {
    @Override
    public final BaseDownloadHandle.ProgressSnapshot apply(BaseDownloadHandle.ReportData data) {
        return new BaseDownloadHandle.ProgressSnapshot(data);
    }
}
