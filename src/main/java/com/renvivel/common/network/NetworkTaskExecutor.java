/*
 * A thread pool that accepts only NetworkTask instances and schedules them by priority. execute
 * records each task in runningTasks, which holds queued tasks as well as running ones. When a
 * higher-priority task arrives, execute raises the running priority and flags lower-priority
 * tracked tasks to pause. afterExecute runs on the worker once a task returns. It drops finished
 * tasks, lowers the running priority once no task at the current level is left, and requeues tasks
 * that stopped at a pause. The running priority is mirrored into the TaskPriorityBlockingQueue the
 * workers take from, and one ReentrantLock guards runningTasks and runningPriority.
 */
package com.renvivel.common.network;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DebugConfig;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

final class NetworkTaskExecutor extends ThreadPoolExecutor implements AutoCloseable {

    private final ReentrantLock lock = new ReentrantLock();

    private final Set<Runnable> runningTasks = new HashSet<>();

    private final TaskPriorityBlockingQueue queue;

    /**
     * Starts at LOW, the lowest constant, so any first task either matches it or promotes it.
     */
    private NetworkTaskManager.TaskPriority runningPriority = NetworkTaskManager.TaskPriority.LOW;

    private NetworkTaskExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit unit, TaskPriorityBlockingQueue taskQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maxPoolSize, keepAliveTime, unit, taskQueue, threadFactory);
        this.queue = taskQueue;
        // The queue must know the starting level before any task is offered.
        taskQueue.setRunningPriority(runningPriority);
    }

    /**
     * The same queue is given to the pool and kept in the executor's field, so priority changes
     * and requeued tasks reach the queue the workers read.
     */
    public static NetworkTaskExecutor create(int corePoolSize, int maxPoolSize, long keepAliveTime,
                                             TimeUnit unit, ThreadFactory threadFactory) {
        TaskPriorityBlockingQueue taskQueue = new TaskPriorityBlockingQueue();
        NetworkTaskExecutor executor = new NetworkTaskExecutor(corePoolSize, maxPoolSize,
                keepAliveTime, unit, taskQueue, threadFactory);

        return executor;
    }

    /**
     * Caller must hold lock. Priorities compare by enum order, LOW < NORMAL < HIGH, so a promotion
     * to HIGH flags both NORMAL and LOW tasks. A flagged task that is still queued suspends at the
     * checkState at the top of run. A running one suspends only when its compute next calls
     * checkState.
     */
    private void pauseRunningTasks() {
        ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[pauseRunningTasks] start");
        for (Runnable r : runningTasks) {
            NetworkTask networkTask = (NetworkTask) r;
            if (networkTask.getPriority().compareTo(runningPriority) < 0) {
                networkTask.pause();
            }
        }
        ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[pauseRunningTasks] end");
    }

    @Override
    public final void afterExecute(Runnable runnable, Throwable t) {
        ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[afterExecute] start. runningTasks.size()="
                + runningTasks.size() + ", taskQueue.size()=" + queue.size());
        // Runs on the worker thread right after the task's run returns.
        super.afterExecute(runnable, t);

        final ReentrantLock l = lock;
        l.lock();
        try {
            NetworkTask networkTask = (NetworkTask) runnable;
            // remove task and change priority
            if (!networkTask.isSuspended()) {
                ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[afterExecute] remove from runningTasks");
                this.runningTasks.remove(runnable);
            }

            // find next priority
            ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[afterExecute] checking priority. runningTasks.size()="
                    + runningTasks.size());
            // resetPriority stays true only if no remaining task is at the current level.
            // nextPriority ends as the highest priority among the rest, or LOW if none remain.
            // Example: running HIGH with NORMAL and LOW left gives resetPriority true and
            // nextPriority NORMAL, so the level drops to NORMAL.
            boolean resetPriority = true;
            NetworkTaskManager.TaskPriority nextPriority = NetworkTaskManager.TaskPriority.LOW;
            for (Runnable task : runningTasks) {
                NetworkTask networkTaskInList = (NetworkTask) task;
                if (networkTaskInList.getPriority() == runningPriority) {
                    ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[afterExecute] has same priority task");
                    resetPriority = false;
                } else {
                    ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[afterExecute] higher priority found");
                    if (nextPriority.compareTo(networkTaskInList.getPriority()) <= 0) {
                        nextPriority = networkTaskInList.getPriority();
                    }
                }
            }
            ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[afterExecute] resetPriority=" + resetPriority
                    + ", nextPriority=" + nextPriority + ", runningPriority=" + runningPriority);
            // The level changes only when nothing at the current level remains. The inequality
            // skips a queue update that would not change anything.
            if (resetPriority && nextPriority != runningPriority) {
                ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[afterExecute] update priority to " + nextPriority);
                setRunningPriority(nextPriority);
            }

            // re-dispatch paused tasks
            if (networkTask.isSuspended()) {
                ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[afterExecute] networkTask resume start");
                networkTask.resume();
                // If the queue refuses the task, its future is failed so it does not stay
                // unsettled forever.
                if (!this.queue.offerTask(networkTask)) {
                    ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[afterExecute] networkTask offer failed");
                    networkTask.fail(new RejectedExecutionException("offer task queue failed"));
                }
                ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[afterExecute] networkTask resume end");
            }
        } finally {
            l.unlock();
        }
        ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[afterExecute] end. runningTasks.size()="
                + runningTasks.size() + ", taskQueue.size()=" + queue.size());
    }

    @Override
    public final void close() {
        // Shuts down gracefully, then waits for termination in one-day rounds until it happens.
        // The first interrupt escalates to shutdownNow, and the thread's interrupt flag is
        // restored before returning.
        if ((Object) this != ForkJoinPool.commonPool() && !isTerminated()) {
            shutdown();
            boolean terminated = false;
            boolean interrupted = false;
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
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void execute(Runnable r) {
        ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[execute] start. r=" + r + ", runningTasks.size()="
                + runningTasks.size() + ", taskQueue.size()=" + queue.size());
        // Other Runnables are refused because scheduling reads each task's priority and pause
        // state.
        if (!(r instanceof NetworkTask)) {
            throw new IllegalArgumentException("Runnable must be NetworkTask instance");
        }

        final ReentrantLock l = lock;
        l.lock();
        try {
            NetworkTask task = (NetworkTask) r;
            // add task to runningTask
            ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[execute] add to runningTasks");
            // Added before handing the task to the pool, so it counts in the priority scan while
            // it waits in the queue.
            this.runningTasks.add(task);

            // check if need to promote
            ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[execute] check priority. runningPriority="
                    + runningPriority + ", task.getPriority()=" + task.getPriority());
            // Only a strictly higher priority promotes; an equal or lower one just queues.
            // Example: at NORMAL, a HIGH task arrives, so the level becomes HIGH and the NORMAL
            // and LOW tasks are flagged to pause.
            if (runningPriority.compareTo(task.getPriority()) < 0) {
                ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[execute] need to promote priority");
                setRunningPriority(task.getPriority());
                pauseRunningTasks();
            }

            // do execute
            ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[execute] super.execute()");
            // Still under the lock, so the priority change and the enqueue happen together with
            // respect to afterExecute.
            super.execute(task);

        } finally {
            l.unlock();
        }
        ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[execute] end. r=" + r + ", runningTasks.size()="
                + runningTasks.size() + ", taskQueue.size()=" + queue.size());
    }

    /**
     * Cancels the future of every tracked task, queued or running. Cancelling the future does not
     * stop compute by itself. A running task notices at its next checkState, and a queued one at
     * the check at the top of run. Tasks stay tracked until afterExecute removes them.
     */
    public final void cancelRunningTasks() {
        ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[cancelRunningTasks] start");
        final ReentrantLock l = lock;
        l.lock();
        try {
            for (Runnable r : runningTasks) {
                ((NetworkTask) r).cancel(true);
            }
        } finally {
            l.unlock();
        }
        ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[cancelRunningTasks] end");
    }

    /**
     * Callers hold lock, so the queue's level and the field change together with respect to other
     * locked code.
     */
    private void setRunningPriority(NetworkTaskManager.TaskPriority priority) {
        ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[setRunningPriority] start. priority=" + priority);
        this.queue.setRunningPriority(priority);
        ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[setRunningPriority] priority of queue updated");
        this.runningPriority = priority;
        ExecutorLog.log(NetworkTaskExecutor.class.getSimpleName(), "[setRunningPriority] end");
    }

    /**
     * Debug logging that prints only while the requestScheduling flag is set. It returns Log.d's
     * result in that case, or 0 when the flag is off.
     */
    public static final class ExecutorLog {
        public static int log(String tag, String msg) {
            if (DebugConfig.instance.requestScheduling) {
                return Log.d(tag, msg);
            }
            return 0;
        }
    }
}
