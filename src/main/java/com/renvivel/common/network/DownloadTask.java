/*
 * Runs one multipart download of a URI into a file. The constructor builds the multipart
 * downloader and hooks the state monitor to its part-start future. compute runs runDownload, which
 * starts or resumes the transfer, polls progress into the registered callbacks, and turns pause,
 * cancel and failure into monitor events before rethrowing them.
 */
package com.renvivel.common.network;

import com.renvivel.common.downloader.DownloadTaskBuilder;
import com.renvivel.common.downloader.MultiPartTaskManager;
import com.renvivel.common.downloader.Priority;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.utility.Unchecked;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Downloads a file from a URI. Supports pause and resume.
 */
public final class DownloadTask extends NetworkTask
{
	/**
	 * equals, hashCode and toString are redeclared abstract, so every key class must supply its
	 * own versions rather than inherit Object's.
	 */
	public static abstract class Key
	{
		@Override
		public abstract boolean equals(Object obj);

		@Override
		public abstract int hashCode();

		@Override
		public abstract String toString();
	}

	public static final class Builder
	{
		private final File file;
		private final URI uri;
		private NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;
		private int threadPriority = Integer.MAX_VALUE;
		private Key key = DownloadKey.NULL;
		private DownloadStateMonitor monitor = DownloadStateMonitor.NOP;

		public Builder(final URI uri, final File file)
		{
			this.uri = Objects.requireNonNull(uri, "uri can't be null");
			this.file = Objects.requireNonNull(file, "file can't be null");
		}

		public final DownloadTask build()
		{
			return new DownloadTask(this);
		}

		public final Builder setKey(final Key key)
		{
			this.key = Objects.requireNonNull(key, "key can't be null");
			return this;
		}

		public final Builder setMonitor(final DownloadStateMonitor monitor)
		{
			this.monitor = monitor;
			return this;
		}

		public final Builder setPriority(final NetworkTaskManager.TaskPriority priority)
		{
			this.priority = Objects.requireNonNull(priority, "priority can't be null");
			return this;
		}

		public final Builder setThreadPriority(final int syncPriority)
		{
			this.threadPriority = syncPriority;
			return this;
		}
	}

	private final List<ProgressCallback> progressCallbacks = new ArrayList<>();

	private final File file;
	private final DownloadStateMonitor monitor;
	private final Key key;
	private final MultiPartTaskManager downloader;

	private volatile ListenableFuture<?> pendingFuture;
	private volatile double progress;

	private volatile Collection<Runnable> resumeTasks;

	private DownloadTask(final Builder builder)
	{
		super(builder.priority);
		this.file = builder.file;
		this.key = builder.key;

		final DownloadTaskBuilder downloaderBuilder = MultipartDownloaders.getDownloader()
				.setTag(getFuture())
				.setPriority(Priority.BACKGROUND)
				.setTarget(builder.uri, builder.file);
		// Integer.MAX_VALUE is the unset sentinel; only another value is forwarded as the size
		// hint.
		if (builder.threadPriority != Integer.MAX_VALUE)
			downloaderBuilder.setSizeHint(builder.threadPriority);

		final SettableFuture<Void> waitFuture = SettableFuture.create();
		// When waitFuture succeeds, the monitor gets onAbort if the task is paused or cancelled.
		// Otherwise, once the state check passes, it gets onDownloadStart.
		MoreFutures.addCallback(waitFuture, new FutureCallback<Void>()
		{
			private final DownloadTask task = DownloadTask.this;

			// A failed part-start future produces no monitor event.
			@Override
			public void onFailure(final Throwable __)
			{
			}

			@Override
			public void onSuccess(final Void __)
			{
				try
				{
					task.checkState();
					task.monitor.onDownloadStart();
				}
				catch (final PausedException e)
				{
					task.monitor.onAbort();
				}
				catch (final CancelledException e)
				{
					task.monitor.onAbort();
				}
				catch (final Throwable e)
				{
					// Any other error from the state check is rethrown unchecked.
					throw Unchecked.of(e);
				}
			}
		});
		downloaderBuilder.setPartStartFuture(waitFuture);

		this.downloader = downloaderBuilder.build();

		this.monitor = builder.monitor;
		// Fires as soon as the task is built, before it is started.
		monitor.onUIClick();
	}

	private File runDownload()
	{
		try
		{
			// Checked first so a task that is paused or cancelled while queued never launches the
			// downloader.
			checkState();

			// Start the download task, or resume it.
			if (pendingFuture == null)
			{
				// First run: pendingFuture is null, so the downloader starts and its future is
				// kept.
				pendingFuture = downloader.start();
			}
			else
			{
				// A run after a pause restores the tasks saved in resumeTasks instead of starting
				// again.
				MultipartDownloaders.restoreTasks(resumeTasks);
			}

			// Update the progress.
			progress = downloader.getProgress();

			// Exits only when progress is exactly 1.0; e.g. polls reading 0.4, 0.7, then a
			// finished future publish 0.4, 0.7 and 1.0.
			while (progress != 1.0D)
			{
				progress = pollProgress();
				final double merged = progress;

				// Publish progress. It's important we capture local progress since it can concurrently change while we're publishing.
				if (!getFuture().isCancelled() && !getFuture().isDone())
				{
					// Iterates a copy, so callbacks added concurrently cannot disturb the loop.
					for (final ProgressCallback callback : copyProgressCallbacks())
					{
						callback.onProgressChange(merged);
					}
				}

				// Propagate pause state.
				checkState();
			}

			// Blocks until the download future finishes, which matters when the loop ended on the
			// downloader's own 1.0 reading; a failure arrives as ExecutionException.
			pendingFuture.get();
			monitor.onDownloadComplete();
		}
		catch (final PausedException e)
		{
			monitor.onAbort();
			// Saves the downloader's tasks tagged with this task's future so the next runDownload
			// can restore them.
			resumeTasks = MultipartDownloaders.getTasks(getFuture());
			throw Unchecked.of(e);
		}
		catch (final CancelledException e)
		{
			monitor.onAbort();
			// pendingFuture is still null when the first state check sees the cancel, before
			// anything started.
			if (pendingFuture != null)
				pendingFuture.cancel(true);
			throw Unchecked.of(e);
		}
		catch (final ExecutionException e)
		{
			final Throwable cause = e.getCause();
			// Reports and rethrows the underlying cause, falling back to the wrapper when it has
			// none.
			monitor.onFailed(cause != null ? cause : e);
			throw Unchecked.of(cause != null ? cause : e);
		}
		catch (final Throwable e)
		{
			monitor.onFailed(e);
			throw Unchecked.of(e);
		}
		return file;
	}

	private double pollProgress()
	{
		try
		{
			// The 100 ms wait sets the polling rate: completion within it counts as full progress,
			// and a timeout falls back to the downloader's reading.
			pendingFuture.get(100, TimeUnit.MILLISECONDS);
			return 1.0D;
		}
		catch (final TimeoutException e)
		{
			return downloader.getProgress();
		}
		catch (final ExecutionException e)
		{
			final Throwable cause = e.getCause();
			throw Unchecked.of(cause != null ? cause : e);
		}
		catch (final Throwable e)
		{
			throw Unchecked.of(e);
		}
	}

	private List<ProgressCallback> copyProgressCallbacks()
	{
		// Locks on this, as addProgressCallback does, so the copy never sees a half-finished add.
		synchronized (this)
		{
			return new ArrayList<>(progressCallbacks);
		}
	}

	@Override
	public final Object compute()
	{
		return runDownload();
	}

	/**
	 * Adds a progress listener.
	 */
	public final void addProgressCallback(final ProgressCallback callback)
	{
		synchronized (this)
		{
			progressCallbacks.add(callback);
		}
	}

	/**
	 * Returns the destination file.
	 */
	public final File getFile()
	{
		return file;
	}

	/**
	 * Returns the key.
	 */
	public final Key getKey()
	{
		return key;
	}

	/**
	 * Returns download progress, from 0 to 1.
	 */
	public final double getProgress()
	{
		// Volatile, so a handle polling from another thread sees the latest value.
		return progress;
	}
}
