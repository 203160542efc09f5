package com.renvivel.common.network;

import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

/**
 * A started download: its progress, cancellation, and its result as a future or a {@link Single}.
 */
public interface DownloadHandle
{
	boolean cancel();

	boolean isCancelled();

	double getProgress();

	ListenableFuture<DownloadReport.CompleteReport> toFuture(ProgressCallback listener);

	Single<DownloadReport.CompleteReport> toSingle();

	Single<DownloadReport.CompleteReport> toSingle(Consumer<DownloadReport.ProgressReport> listener);

	Single<DownloadReport.CompleteReport> toSingle(Consumer<DownloadReport.ProgressReport> listener, Scheduler thread);
}
