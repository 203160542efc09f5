/*
 * Runs DownloadTask2 instances on a fixed number of threads, feeding them from a TaskQueue that
 * serves tasks of the active key first and the rest by sort key. The set of running tasks sits
 * beside the queue and is guarded by the queue's own monitor, so key switches, removals and the
 * start and end of each task see one consistent view. A task that ends paused is put back into the
 * queue, so a pause defers it rather than dropping it.
 */
package com.renvivel.common.downloader;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class DownloadExecutor extends ThreadPoolExecutor implements AutoCloseable {
    private final TaskQueue taskQueue;
    /**
     * Holds the tasks between beforeExecute and afterExecute, compared by identity; it is touched
     * only under the taskQueue monitor.
     */
    private final Set<Runnable> runningTasks = Collections.newSetFromMap(new IdentityHashMap<>());

    private DownloadExecutor(int maxCount, TaskQueue taskQueue,
            ThreadFactory threadFactory) {
        // Core and maximum sizes are equal, so the pool never grows past parallelism; offers go to
        // an unbounded PriorityBlockingQueue, which never rejects.
        super(maxCount, maxCount, 0L, TimeUnit.MILLISECONDS, taskQueue, threadFactory);
        this.taskQueue = taskQueue;
    }

    public static DownloadExecutor create(int parallelism, ThreadFactory threadFactory) {
        return new DownloadExecutor(parallelism, new TaskQueue(parallelism), threadFactory);
    }

    /**
     * Under the queue lock, moves queued tasks with this key ahead of the rest and asks running
     * tasks with other keys to pause; a key equal to the current one changes nothing.
     */
    public final void setActiveKey(Object key) {
        synchronized (taskQueue) {
            taskQueue.updateActiveKey(key, runningTasks);
        }
    }

    @Override
    public final void close() {
        if ((Object) this == ForkJoinPool.commonPool())
            return;
        // shutdown() refuses new work but lets queued and running tasks finish before
        // awaitTermination returns.
        boolean terminated = isTerminated();
        if (!terminated) {
            shutdown();
            boolean interrupted = false;
            // Keep waiting until terminated; the first interrupt forces a shutdownNow().
            while (!terminated) {
                try {
                    terminated = awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        shutdownNow();
                        interrupted = true;
                    }
                }
            }

            // Re-asserts the interrupt swallowed above so the caller still sees it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Holding the queue lock keeps key switches and removals from interleaving with the batch.
     */
    public final void executeAll(Collection<Runnable> commands) {
        synchronized (taskQueue) {
            for (Runnable command : commands) {
                execute(command);
            }
        }
    }

    @Override
    public final void beforeExecute(Thread t, Runnable r) {
        synchronized (taskQueue) {
            runningTasks.add(r);
        }

        super.beforeExecute(t, r);
    }

    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);

        synchronized (taskQueue) {
            runningTasks.remove(r);
            // execute passes commands through unwrapped, so this cast needs every command to be a
            // DownloadTask2.
            final DownloadTask2 task = (DownloadTask2) r;
            // A paused task goes back into the priority part of the queue; run() resets its flags
            // when it is taken again.
            if (task.isPaused()) {
                taskQueue.addTask(task);
            }
        }
    }

    /**
     * Queued tasks with the key are removed; running ones get a stop request and are returned only
     * if not yet done. A null key throws.
     */
    public final Collection<Runnable> removeTasksByKey(Object key) {
        synchronized (taskQueue) {
            Objects.requireNonNull(key, "key == null");
            return taskQueue.removeByKey(key, runningTasks);
        }
    }

    public final TaskQueue getTaskQueue() {
        return taskQueue;
    }

    @Override
    public final BlockingQueue getQueue() {
        return taskQueue;
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T t) {
        // submit and invokeAll build tasks through newTaskFor, so they throw here; only execute
        // and executeAll work.
        throw new UnsupportedOperationException();
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        throw new UnsupportedOperationException();
    }
}
