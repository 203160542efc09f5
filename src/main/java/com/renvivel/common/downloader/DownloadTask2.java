/*
 * Runs one download as a Runnable that is also the ListenableFuture for its result, backed by a
 * SettableFuture. run() switches the Android thread priority if needed, calls prepare() then
 * download(), and completes the future with the target file. download() can end early by throwing
 * a ControlException, for example via checkState(), which run() maps to paused, stopped or
 * finished. Other threads steer a running task only through the volatile request flags, and
 * getSortKey() gives the queue its order.
 */
package com.renvivel.common.downloader;

import android.os.Process;

import com.renvivel.common.utility.Log;
import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.net.URI;
import java.util.Objects;
import java.util.concurrent.Future;

abstract class DownloadTask2 extends ForwardingListenableFuture<File> implements Runnable {
    /**
     * Shared origin for every task's sort key; subtracting it keeps keys as elapsed times,
     * independent of the arbitrary origin of System.nanoTime().
     */
    private static final long baseNanos = System.nanoTime();

    private final long createdNanos = System.nanoTime();
    private final Priority priority;
    private final Object key;
    private final SettableFuture<File> future = SettableFuture.create();
    private final URI downloadUri;
    private final File downloadTarget;

    /**
     * Android thread priority applied while run() executes; it comes from the Builder, where it
     * stays 0 unless setThreadPriority is called.
     */
    private int threadPriority;

    /**
     * These flags are volatile because other threads set them, for example when the executor
     * switches keys, while the worker thread reads them in checkState().
     */
    private volatile boolean pauseRequested;
    /**
     * Set only by run() when download() throws PausedException; DownloadExecutor.afterExecute
     * reads it to put the task back in the queue.
     */
    private volatile boolean paused;
    private volatile boolean stopRequested;
    private volatile double progress;

    private final Object lock = new Object();

    public DownloadTask2(Builder builder) {
        this.key = Builder.getKey(builder);
        this.downloadUri = Builder.getDownloadUri(builder);
        this.downloadTarget = Builder.getDownloadTarget(builder);
        this.priority = Builder.getPriority(builder);
        this.threadPriority = Builder.getThreadPriority(builder);
    }

    @Override
    protected final ListenableFuture<File> delegate() {
        return future;
    }

    public final void requestStop() {
        stopRequested = true;
    }

    public final boolean isPaused() {
        return paused;
    }

    public final void requestPause() {
        pauseRequested = true;
    }

    public final double getProgress() {
        return progress;
    }

    public final void setProgress(double progress) {
        this.progress = progress;
    }

    public final Object getKey() {
        return key;
    }

    public abstract void download(URI downloadUri, File downloadTarget);

    public void prepare() {
        // Optional. For subclass to override.
    }

    public abstract int getDesiredThreadPriority();

    /**
     * Throws the control exception that run() turns into an outcome; the checks run in fixed
     * order, so a pending pause wins over a stop and both win over a completed future.
     */
    @SuppressWarnings("WeakerAccess")
    public final void checkState() {
        if (pauseRequested)
            throw new PausedException();
        else if (stopRequested)
            throw new StoppedException();
        else if (isDone())
            throw new AlreadyDoneException();
    }

    public static final class Builder {
        /**
         * Shared sentinel for tasks without a key; setKey(null) maps to it too, so all keyless
         * tasks match one another under the == comparisons used for keys.
         */
        private static final Object defaultKey = new Object();

        public static URI getDownloadUri(Builder builder) {
            return builder.downloadUri;
        }

        public static File getDownloadTarget(Builder builder) {
            return builder.downloadTarget;
        }

        public static Priority getPriority(Builder builder) {
            return builder.priority;
        }

        public static Object getKey(Builder builder) {
            return builder.key;
        }

        public static int getThreadPriority(Builder builder) {
            return builder.threadPriority;
        }

        private final URI downloadUri;
        private final File downloadTarget;
        private Priority priority = Priority.FOREGROUND;
        private Object key = defaultKey;
        private int threadPriority;

        public Builder(URI downloadUri, File downloadTarget) {
            this.downloadUri = Objects.requireNonNull(downloadUri, "downloadUri == null");
            this.downloadTarget = Objects.requireNonNull(downloadTarget, "downloadTarget == null");
        }

        @SuppressWarnings("WeakerAccess")
        public final Builder setKey(Object key) {
            this.key = (key == null) ? defaultKey : key;
            return this;
        }

        @SuppressWarnings("unused")
        public final Builder setThreadPriority(int threadPriority) {
            this.threadPriority = threadPriority;
            return this;
        }

        public final Builder setPriority(Priority priority) {
            Objects.requireNonNull(priority, "priority == null");
            this.priority = priority;
            return this;
        }
    }

    /**
     * Both the instance monitor and lock are held for the whole run, so one task never runs on two
     * threads at once.
     */
    @Override
    public final synchronized void run() {
        synchronized (lock) {
            // A future already completed or cancelled turns the run into a no-op.
            if (!isDone()) {
                final int originalThreadPriority = Process.getThreadPriority(Process.myTid());
                // Priority changes only when it differs, and the finally block repeats the same
                // test to restore the original value even when download() throws.
                if (originalThreadPriority != threadPriority) {
                    Log.d("Task", "Change thread priority to " + threadPriority);
                    Process.setThreadPriority(threadPriority);
                }
                System.nanoTime();

                // Flags are reset on every start, so a re-queued paused task runs afresh and a
                // pause or stop requested before this point is dropped.
                pauseRequested = false;
                paused = false;
                stopRequested = false;

                try {
                    prepare();
                    download(downloadUri, downloadTarget);
                    future.set(downloadTarget);
                } catch (AlreadyDoneException e) {
                    Log.d("Task", "Task already done. key=" + key);
                } catch (PausedException e) {
                    Log.d("Task", "Task paused. key=" + key);
                    // The future stays incomplete; afterExecute sees paused and re-queues the
                    // task.
                    paused = true;
                } catch (StoppedException e) {
                    // A stopped task keeps an incomplete future and is not re-queued.
                    Log.d("Task", "Task stopped. key=" + key);
                } catch (FinishedException e) {
                    Log.d("Task", "Task finished. key=" + key);
                    // FinishedException is a success exit from inside download(), completing the
                    // future like a normal return.
                    future.set(downloadTarget);
                } catch (Throwable e) {
                    // Any other throwable, errors included, fails the future, so listeners see it
                    // rather than the worker thread.
                    Log.d("Task", "Task failed. key=" + key + ", downloadUri=" + downloadUri, e);
                    future.setException(e);
                } finally {
                    if (originalThreadPriority != threadPriority) {
                        Log.d("Task", "Revert thread priority to " + originalThreadPriority);
                        Process.setThreadPriority(originalThreadPriority);
                    }
                }
            }
        }
    }

    /**
     * Lower keys run first; with equal offsets older tasks lead. Example: created 2,000,000 ns
     * after baseNanos with offset 0 gives key 2,000,000, ahead of one created at 3,000,000 ns.
     */
    public final long getSortKey() {
        return createdNanos - baseNanos + priority.sortOffset;
    }

    public static final class PausedException extends ControlException {
        private PausedException() {
        }
    }

    public static final class StoppedException extends ControlException {
        private StoppedException() {
        }
    }

    public static final class FinishedException extends ControlException {
        FinishedException() {
        }
    }

    public static final class AlreadyDoneException extends ControlException {
        private AlreadyDoneException() {
        }
    }

    /**
     * Unchecked base for the signals above; run() catches each subtype before its general
     * Throwable handler.
     */
    public static class ControlException extends RuntimeException {
    }
}
