package com.renvivel.common.network;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.guava.MoreFutures;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.Collection;
import java.util.Objects;

/**
 * Base {@link DownloadHandle} implementation. It provides an operation latch and allows
 * cancellation and conversions to different asynchronous types.
 */
public abstract class BaseDownloadHandle implements DownloadHandle
{
	/**
	 * Used by toSingle when no listener is given, so doOnNext always has a consumer to call.
	 */
	public static final class NoOpConsumer implements Consumer<Object>
	{
		@Override
		public final void accept(final Object __)
		{
		}
	}

	/**
	 * One queue item for toSingle: the key, a progress value and the file together, so that later
	 * stages can build either a progress report or a completion report from it.
	 */
	public static class ReportData
	{
		private final DownloadTask.Key key;
		private final File file;
		private final double progress;

		public ReportData(final DownloadTask.Key key, final double progress, final File file)
		{
			this.key = key;
			this.progress = progress;
			this.file = file;
		}

		public static DownloadTask.Key getKey(final ReportData data)
		{
			return data.key;
		}

		public static File getFile(final ReportData data)
		{
			return data.file;
		}

		public static double getProgress(final ReportData data)
		{
			return data.progress;
		}
	}

	/**
	 * Keeps the ReportData it was built from, so a later stage can recover the file from a
	 * progress report.
	 */
	public static final class ProgressSnapshot extends DownloadReport.ProgressReport
	{
		private final ReportData source;

		public ProgressSnapshot(final ReportData data)
		{
			super(data.key, data.progress);
			this.source = data;
		}

		public static ReportData getSource(final ProgressSnapshot snapshot)
		{
			return snapshot.source;
		}
	}

	public static final class CompleteSnapshot extends DownloadReport.CompleteReport
	{
		public CompleteSnapshot(final DownloadTask.Key key, final File file)
		{
			super(key, file);
		}

		public CompleteSnapshot(final ReportData data)
		{
			this(data.key, data.file);
		}
	}

	private final SettableFuture<File> completionFuture = SettableFuture.create();

	private final DownloadTask.Key key;

	private final File file;
	/**
	 * A concurrent set, so callbacks can be added while publishProgress is iterating. A callback
	 * already in the set is not added twice.
	 */
	private final Collection<ProgressCallback> progressCallbacks = Sets.newConcurrentHashSet();

	public BaseDownloadHandle(final DownloadTask.Key key, final File file)
	{
		this.key = key;
		this.file = file;
	}

	private void addProgressCallback(final ProgressCallback callback)
	{
		progressCallbacks.add(Objects.requireNonNull(callback));
	}

	@Override
	public boolean cancel()
	{
		// Passes false, so a running download thread is not interrupted. This only marks the latch
		// as cancelled, and it returns false if the latch has already completed.
		return completionFuture.cancel(false);
	}

	public final File getFile()
	{
		return file;
	}

	/**
	 * Returns the operation's latch.
	 */
	public final SettableFuture<File> getFuture()
	{
		return completionFuture;
	}

	/**
	 * Returns this handle's key.
	 */
	public final DownloadTask.Key getKey()
	{
		return key;
	}

	@Override
	public boolean isCancelled()
	{
		return completionFuture.isCancelled();
	}

	/**
	 * Walks the live concurrent set. A callback added during the walk may or may not get this
	 * value.
	 */
	public void publishProgress(final double progress)
	{
		for (final ProgressCallback callback : progressCallbacks)
		{
			callback.onProgressChange(progress);
		}
	}

	/**
	 * Converts this handle into a {@link com.google.common.util.concurrent.ListenableFuture ListenableFuture}.
	 *
	 * @param listener Called to report an operation's progress. May be <code>null</code>.
	 */
	@Override
	public ListenableFuture<DownloadReport.CompleteReport> toFuture(final ProgressCallback listener)
	{
		// Create a merged future and return it.
		if (listener != null)
		{
			// The listener stays registered for the life of the handle. Each call adds another
			// one.
			addProgressCallback(listener);
		}
		final SettableFuture<File> fileFuture = getFuture();
		final SettableFuture<DownloadReport.CompleteReport> ourFuture = SettableFuture.create();
		// ourFuture is completed from the latch by FutureDownloadCallback, so callers never hold
		// the latch itself.
		Futures.addCallback(fileFuture, new FutureDownloadCallback(this, ourFuture, fileFuture), CallingThread.ANY);
		return ourFuture;
	}

	@Override
	public Single<DownloadReport.CompleteReport> toSingle()
	{
		return toSingle(null, null);
	}

	@Override
	public Single<DownloadReport.CompleteReport> toSingle(final Consumer<DownloadReport.ProgressReport> listener)
	{
		return toSingle(listener, null);
	}

	/**
	 * Converts this handle into a {@link Single}.
	 *
	 * @param listener Used to monitor progress reports. May be <code>null</code>.
	 * @param thread   Scheduler to observe progress reports on. May be <code>null</code>.
	 */
	@Override
	public Single<DownloadReport.CompleteReport> toSingle(
			final Consumer<DownloadReport.ProgressReport> listener,
			final Scheduler thread)
	{
		// Prepare the execution listener.
		final Consumer<? super DownloadReport.ProgressReport> downstream = listener != null ? listener : new NoOpConsumer();

		// Setup a queue which allows multiple subscriptions.
		final Subject<ReportData> queue = ReplaySubject.<ReportData>createWithSize(1).toSerialized();

		// Setup publishing into the queue.
		addProgressCallback(new ProgressEmitterCallback(queue, this));

		// Setup future-to-queue publishing.
		final SettableFuture<File> fileFuture = getFuture();
		// Every toSingle call registers a new emitter callback and a new future callback, and
		// neither is ever removed.
		MoreFutures.addCallback(fileFuture, new SubjectFutureCallback(queue, this, fileFuture), CallingThread.ANY);

		// Publish the current progress.
		publishProgress(getProgress());

		// Return the subscription.
		final Observable<ReportData> source = queue.subscribeOn(Schedulers.io());
		// Without a scheduler, reports are observed on whichever thread emits them. Otherwise they
		// are moved onto the given scheduler.
		final Observable<ReportData> queueSubscription = thread != null ? source.observeOn(thread) : source;
		// Every report reaches the listener through doOnNext, but only reports accepted by
		// CompleteProgressPredicate reach the result. ReplaySubject size 1 means a late subscriber
		// sees only the latest report.
		return queueSubscription
				.map(new ProgressWrapFunction())
				.doOnNext(downstream)
				.filter(new CompleteProgressPredicate())
				.<DownloadReport.CompleteReport>map(new ReportToHandleFunction())
				.firstOrError();
	}

	/**
	 * Starts the download task.
	 */
	public abstract void start(final NetworkTaskManager taskManager);
}
