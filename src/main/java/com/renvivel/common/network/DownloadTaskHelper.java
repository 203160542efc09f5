/*
 * Downloads a URI into a file and, when asked, unzips the result into a directory. FileDownloader
 * collects the options, and startDownload wraps them in a DownloadFileHandle. Its start builds a
 * DownloadTask, relays that task's progress to the handle's callbacks, and binds the handle's
 * latch to the task manager's future. That future is then transformed in order: extract the
 * archive into a fresh temporary directory and delete the archive, move each extracted entry into
 * the unzip directory, then remove the temporary directory, and on failure also the destination.
 */
package com.renvivel.common.network;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.downloader.UnzipHelper;
import com.renvivel.common.guava.FluentFuture;
import com.renvivel.common.utility.FileUtils;
import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Objects;

public final class DownloadTaskHelper
{
	private DownloadTaskHelper()
	{
	}

	public final static class FileDownloader
	{
		/**
		 * These static accessors let DownloadFileHandle read the private options when it is
		 * constructed.
		 */
		public static DownloadTask.Key getKey(FileDownloader fileDownloader)
		{
			return fileDownloader.key;
		}

		public static File getUnzipDir(FileDownloader fileDownloader)
		{
			return fileDownloader.unzipDir;
		}

		public static File getDestination(FileDownloader fileDownloader)
		{
			return fileDownloader.destination;
		}

		public static URI getUri(FileDownloader fileDownloader)
		{
			return fileDownloader.uri;
		}

		public static int getThreadPriority(FileDownloader fileDownloader)
		{
			return fileDownloader.threadPriority;
		}

		public static NetworkTaskManager.TaskPriority getPriority(FileDownloader fileDownloader)
		{
			return fileDownloader.priority;
		}

		public static DownloadStateMonitor getMonitor(FileDownloader fileDownloader)
		{
			return fileDownloader.monitor;
		}

		private URI uri;
		private File destination;

		private File unzipDir;
		/**
		 * Integer.MAX_VALUE marks the thread priority as unset; start forwards only other values.
		 */
		private int threadPriority = Integer.MAX_VALUE;
		private NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;

		private DownloadTask.Key key = DownloadKey.NULL;
		private DownloadStateMonitor monitor = DownloadStateMonitor.NOP;

		public final FileDownloader setDestination(final File destination)
		{
			this.destination = Objects.requireNonNull(destination);
			return this;
		}

		public final FileDownloader setKey(final DownloadTask.Key key)
		{
			this.key = Objects.requireNonNull(key, "key can't be null");
			return this;
		}

		public final FileDownloader setMonitor(final DownloadStateMonitor monitor)
		{
			this.monitor = monitor;
			return this;
		}

		public final FileDownloader setPriority(final NetworkTaskManager.TaskPriority priority)
		{
			this.priority = Objects.requireNonNull(priority, "priority can't be null");
			return this;
		}

		public final FileDownloader setThreadPriority(final int syncPriority)
		{
			this.threadPriority = syncPriority;
			return this;
		}

		public final FileDownloader setURI(final URI uri)
		{
			this.uri = Objects.requireNonNull(uri);
			return this;
		}

		public final FileDownloader setWithUnZip(final File unzipDir)
		{
			this.unzipDir = Objects.requireNonNull(unzipDir);
			return this;
		}

		/**
		 * setURI and setDestination must be called first: a missing URI fails in the handle
		 * constructor and a missing destination when start builds the task, both with
		 * NullPointerException.
		 */
		public final DownloadHandle startDownload(NetworkTaskManager networkTaskManager)
		{
			final DownloadFileHandle handle = new DownloadFileHandle(this);
			handle.start(networkTaskManager);
			return handle;
		}
	}

	public final static class DownloadFileHandle extends BaseDownloadHandle
	{
		public static File getDestination(DownloadFileHandle downloadFileHandle)
		{
			return downloadFileHandle.destination;
		}

		public static File getTempDir(DownloadFileHandle downloadFileHandle)
		{
			return downloadFileHandle.tempDir;
		}

		public static File setTempDir(DownloadFileHandle downloadFileHandle, File file)
		{
			return downloadFileHandle.tempDir = file;
		}

		public static File getUnzipDir(DownloadFileHandle downloadFileHandle)
		{
			return downloadFileHandle.unzipDir;
		}

		public static DownloadTask.Key getKey(DownloadFileHandle downloadFileHandle)
		{
			return downloadFileHandle.key;
		}

		private final File destination;
		private final File unzipDir;
		private final int threadPriority;

		private final NetworkTaskManager.TaskPriority priority;
		private final DownloadTask.Key key;
		private final DownloadStateMonitor monitor;
		private final URI uri;
		private volatile DownloadTask task;

		private File tempDir;

		private DownloadFileHandle(FileDownloader fileDownloader)
		{
			// The handle's file is the unzip directory when one is set, otherwise the destination,
			// so it names where the result finally lives.
			super(FileDownloader.getKey(fileDownloader),
					FileDownloader.getUnzipDir(fileDownloader) == null ?
							FileDownloader.getDestination(fileDownloader) :
							FileDownloader.getUnzipDir(fileDownloader));
			this.uri = Objects.requireNonNull(FileDownloader.getUri(fileDownloader));
			this.destination = FileDownloader.getDestination(fileDownloader);
			this.unzipDir = FileDownloader.getUnzipDir(fileDownloader);
			this.threadPriority = FileDownloader.getThreadPriority(fileDownloader);
			this.priority = FileDownloader.getPriority(fileDownloader);
			this.key = FileDownloader.getKey(fileDownloader);
			this.monitor = FileDownloader.getMonitor(fileDownloader);
		}

		@Override
		public final double getProgress()
		{
			// Reads 0 until start has built the task; task is volatile, so a reader on another
			// thread sees it once it is set.
			if (task != null)
			{
				return task.getProgress();
			}
			return 0.0D;
		}

		@Override
		public final void start(final NetworkTaskManager taskManager)
		{
			final SettableFuture<File> future = getFuture();

			final DownloadTask.Builder builder = new DownloadTask.Builder(uri, destination)
					.setPriority(priority)
					.setKey(key)
					.setMonitor(monitor);
			if (threadPriority != Integer.MAX_VALUE)
				builder.setThreadPriority(threadPriority);
			task = builder.build();

			// Progress passes from the task's polling loop to every callback registered on this
			// handle, including those added by toFuture and toSingle.
			task.addProgressCallback(new ProgressCallback()
			{
				private final DownloadFileHandle handle = DownloadFileHandle.this;

				@Override
				public void onProgressChange(final double progress)
				{
					handle.publishProgress(progress);
				}
			});

			// setFuture makes the handle's latch complete with this chain's result, and cancelling
			// the handle is passed on to the chain.
			future.setFuture(FluentFuture.from(taskManager.downloadFuture(task)).transform(new Function<File, File>()
			{
				@Override
				public File apply(File dest)
				{
					if (getUnzipDir(DownloadFileHandle.this) != null && dest != null)
					{
						// The temporary directory sits beside the archive: /data/a.zip with
						// nanoTime 123 and key abc gives /data/tmp/123_abc, and the default key
						// prints as NULL.
						setTempDir(DownloadFileHandle.this, new File(dest.getParent() + "/tmp/" + System.nanoTime() + "_" + getKey(DownloadFileHandle.this)));
						UnzipHelper.unzip(dest, getTempDir(DownloadFileHandle.this));
						FileUtils.deleteRecursive(dest);
						return getTempDir(DownloadFileHandle.this);
					}
					return dest;
				}
			}).transform(new Function<File, File>()
			{
				@Override
				public File apply(File dest)
				{
					if (getUnzipDir(DownloadFileHandle.this) != null && dest != null)
					{
						// Created on demand so the first unzip into a new directory has a target.
						if (!getUnzipDir(DownloadFileHandle.this).exists())
						{
							getUnzipDir(DownloadFileHandle.this).mkdirs();
						}
						for (File file : dest.listFiles())
						{
							File destFile = new File(getUnzipDir(DownloadFileHandle.this).getPath() + "/" + file.getName());
							// An existing entry with the same name is removed first, so new
							// content replaces it rather than merging with it.
							if (destFile.exists())
							{
								FileUtils.deleteRecursive(destFile);
							}
							// renameTo can fail, for example across file systems, so a copy
							// followed by deleting the source takes its place; an IOException
							// fails the whole future.
							if (!file.renameTo(destFile))
							{
								try
								{
									FileUtils.copy(file, destFile);
									FileUtils.deleteRecursive(file);
								}
								catch (IOException e)
								{
									throw new RuntimeException("File move failed: " + e.getMessage(), e);
								}
							}
						}
						return getUnzipDir(DownloadFileHandle.this);
					}
					return dest;
				}
			}).addCallback(new FutureCallback<File>()
			{
				private final DownloadFileHandle handle = DownloadFileHandle.this;

				void deleteTempDir()
				{
					if (getTempDir(DownloadFileHandle.this) != null)
					{
						FileUtils.deleteRecursive(getTempDir(DownloadFileHandle.this));
					}
				}

				@Override
				public void onFailure(Throwable t)
				{
					// On failure the destination file is removed along with any temporary
					// directory.
					FileUtils.deleteRecursive(getDestination(handle));
					deleteTempDir();
				}

				@Override
				public void onSuccess(File result)
				{
					// The moved entries have left the temporary directory empty; without unzip,
					// tempDir is null and nothing is deleted.
					deleteTempDir();
				}
			}, CallingThread.ANY));
		}
	}
}
