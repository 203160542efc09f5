/*
 * Base class for cancellable, pausable units of work run by the priority executor. run checks the
 * control flags, calls compute, and settles a settable future with the result or the thrown error.
 * Pausing is cooperative: pause only sets a flag. compute must call checkState to throw
 * PausedException, and run then marks the task suspended instead of settling the future. resume
 * clears both flags so the executor can run the task again.
 */
package com.renvivel.common.network;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Objects;

abstract class NetworkTask<Result> implements Runnable {

    private final SettableFuture<Result> resultFuture = SettableFuture.create();
    /**
     * Recorded once at construction from the monotonic nanoTime clock.
     */
    private final long createdNanos = System.nanoTime();
    private final NetworkTaskManager.TaskPriority priority;

    private volatile boolean pauseRequested;
    private volatile boolean suspended;

    public NetworkTask(NetworkTaskManager.TaskPriority priority) {
        this.priority = Objects.requireNonNull(priority, "priority must not be null");
    }

    public final boolean fail(Throwable exception) {
        return resultFuture.setException(exception);
    }

    public abstract Result compute();

    public final NetworkTaskManager.TaskPriority getPriority() {
        return priority;
    }

    /**
     * Called at the top of run and meant to be called from inside compute. When both apply,
     * cancellation wins over a pause.
     */
    public final void checkState() {
        if (resultFuture.isCancelled()) {
            throw new CancelledException();
        }
        if (pauseRequested) {
            throw new PausedException();
        }
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return resultFuture.cancel(mayInterruptIfRunning);
    }

    public final void pause() {
        this.pauseRequested = true;
    }

    public final boolean isSuspended() {
        return suspended;
    }

    public final void resume() {
        this.pauseRequested = false;
        this.suspended = false;
    }

    public final long getCreatedNanos() {
        return createdNanos;
    }

    public final ListenableFuture<Result> getFuture() {
        return resultFuture;
    }

    public final boolean isCancelled() {
        return resultFuture.isCancelled();
    }

    public final boolean isDone() {
        return resultFuture.isDone();
    }

    @Override
    public final void run() {

        try {
            checkState();
            Result result = compute();
            resultFuture.set(result);
        } catch (PausedException e) {
            suspended = true;
        } catch (Throwable t) {
            resultFuture.setException(t);
        }
    }

    public static class TaskControlException extends RuntimeException {
        /**
         * Private constructor, so only the two nested subclasses can extend it.
         */
        private TaskControlException() {
        }
    }

    public static final class PausedException extends TaskControlException {
    }

    public static final class CancelledException extends TaskControlException {
    }

}
