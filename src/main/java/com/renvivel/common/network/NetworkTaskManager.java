/*
 * Public entry point for network work. It builds a NetworkTaskExecutor, by default with twice as
 * many threads as available processors, and routes request and download tasks to it. requestRx
 * gates each request behind the init provider's future, executes the task after init yields a
 * value, and adapts the task's future to an RxJava Single. Every init call passes initHandler to
 * the provider. initHandler executes a request task at once, with no init gate. Downloads skip the
 * gate entirely.
 */
package com.renvivel.common.network;

import com.renvivel.common.concurrent.ThreadFactoryBuilder;
import com.renvivel.common.guava.FluentFuture;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.Unchecked;
import com.renvivel.perfectlib.internal.DebugConfig;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Runs network tasks on a priority-aware executor once initialization has completed.
 */
public final class NetworkTaskManager {

    /**
     * Priority used when scheduling a request task.
     */
    public enum TaskPriority {
        LOW,
        NORMAL,
        HIGH
    }

    /**
     * Example: 4 processors give 8 core threads and the same maximum.
     */
    private static final int processorCount = Runtime.getRuntime().availableProcessors();
    private static final int corePoolSize = processorCount << 1;
    private static final int maxPoolSize = corePoolSize;

    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    private final NetworkTaskExecutor executor;

    private final InitProvider<InitResponse> initProvider;

    /**
     * Executes the task right away with no init wait, so the init provider can use it to run its
     * own requests.
     */
    private final InitRequestHandler initHandler = new InitRequestHandler() {
        @Override
        public <T> ListenableFuture<RequestTask.Response<T>> initFuture(final RequestTask<T> requestTask) {
            // get async result
            DebugLog.d(NetworkTaskManager.class.getSimpleName(), "[initFuture] start");
            executor.execute(requestTask);
            DebugLog.d(NetworkTaskManager.class.getSimpleName(), "[initFuture] task executed");
            ListenableFuture<RequestTask.Response<T>> future = requestTask.getFuture();
            DebugLog.d(NetworkTaskManager.class.getSimpleName(), "[initFuture] end");
            return future;
        }
    };

    public NetworkTaskManager(InitProvider<InitResponse> initProvider) {
        // Defaults: 30-second keep-alive, and thread priority 0 handed to the thread factory.
        this(corePoolSize, maxPoolSize, 30L, keepAliveUnit, initProvider, 0);
    }

    public NetworkTaskManager(int corePoolSize, int maxPoolSize, long keepAlive, @NonNull TimeUnit keepAliveUnit, @NonNull InitProvider<InitResponse> initProvider, int threadPriority) {
        // Thread names are the class's simple name plus a counter.
        this.executor = NetworkTaskExecutor.create(
                corePoolSize,
                maxPoolSize,
                keepAlive,
                keepAliveUnit,
                new ThreadFactoryBuilder()
                        .withNameAndCounter(NetworkTaskManager.class.getSimpleName())
                        .withPriority(threadPriority)
                        .build());
        // A null initProvider throws NullPointerException here.
        this.initProvider = Objects.requireNonNull(initProvider);
    }

    /**
     * Cancels the tracked tasks but leaves the executor running for new work.
     */
    public final void cancelAllTasks() {
        executor.cancelRunningTasks();
    }

    /**
     * Submitted immediately, without waiting for init.
     */
    public final ListenableFuture<File> downloadFuture(@NonNull final DownloadTask task) {
        executor.execute(task);
        return task.getFuture();
    }

    /**
     * Each call asks the provider again, and always passes initHandler.
     */
    public final ListenableFuture<InitResponse> init() {
        return initProvider.requestInit(initHandler);
    }

    /**
     * The init request and the chain are set up when requestRx is called, not at subscription. If
     * the scheduler is null, subscribing blocks the calling thread until the future finishes.
     */
    public final <Result> Single<RequestTask.Response<Result>> requestRx(@NonNull final RequestTask<Result> requestTask, final Scheduler scheduler) {
        Single<RequestTask.Response<Result>> result;
        {
            DebugLog.d(NetworkTaskManager.class.getSimpleName(), "[requestRx] start");
            // chain init future
            ListenableFuture<RequestTask.Response<Result>> future;
            {
                DebugLog.d(NetworkTaskManager.class.getSimpleName(), "[requestFuture] start");
                ListenableFuture<InitResponse> in = initProvider.requestInit(initHandler);
                // chain future
                DebugLog.d(NetworkTaskManager.class.getSimpleName(), "[requestFuture] chain future");
                // The task is executed from the transform function, so it is submitted only after
                // the init future yields a value.
                future = FluentFuture.from(in).transformAsync(input -> {
                    // get async result
                    DebugLog.d(NetworkTaskManager.class.getSimpleName(), "[requestFuture] transformAsync start");
                    executor.execute(requestTask);
                    DebugLog.d(NetworkTaskManager.class.getSimpleName(), "[requestFuture] task executed");
                    ListenableFuture<RequestTask.Response<Result>> taskFuture = requestTask.getFuture();
                    DebugLog.d(NetworkTaskManager.class.getSimpleName(), "[requestFuture] transformAsync end");
                    return taskFuture;
                });
                DebugLog.d(NetworkTaskManager.class.getSimpleName(), "[requestFuture] end");
            }
            // convert future to single
            DebugLog.d(NetworkTaskManager.class.getSimpleName(), "[requestRx] fromFuture");
            // Errors wrapped in ExecutionException reach subscribers as their cause.
            result = Single.fromFuture(future).onErrorResumeNext(NetworkTaskManager::unwrapExecutionException);
            DebugLog.d(NetworkTaskManager.class.getSimpleName(), "[requestRx] end");
        }
        if (scheduler != null) {
            result = result.subscribeOn(scheduler);
        }
        return result;
    }

    // Emits the cause of an ExecutionException instead of the wrapper itself.
    private static <T> SingleSource<T> unwrapExecutionException(Throwable e) {
        // Example: a task failing with IOException inside an ExecutionException is emitted as that
        // IOException. An ExecutionException with no cause, or any other error, passes through
        // unchanged.
        if (e instanceof ExecutionException) {
            Throwable cause = e.getCause();
            if (cause != null) {
                return Single.error(cause);
            }
        }
        return Single.error(e);
    }

    /**
     * Nothing happens until the Completable is subscribed. The subscribing thread then blocks
     * until every worker has exited. Any failure while waiting, including an interrupt, is
     * rethrown through Unchecked.of.
     */
    public final Completable shutdown() {
        return Completable.fromRunnable(new Runnable() {
            @Override
            public void run() {
                // Cancelling first lets tasks that reach checkState stop early instead of holding
                // up termination.
                executor.cancelRunningTasks();
                executor.shutdown();
                try {
                    executor.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS);
                } catch (Throwable e) {
                    throw Unchecked.of(e);
                }
            }
        });
    }

    /**
     * Handed to the init provider so it can execute a request task on this executor and get back
     * the task's future.
     */
    public interface InitRequestHandler {
        <T> ListenableFuture<RequestTask.Response<T>> initFuture(RequestTask<T> requestTask);
    }

    /**
     * Log wrappers that print only while the requestScheduling debug flag is set and return 0
     * otherwise.
     */
    public static final class DebugLog {
        private DebugLog() {
        }

        public static int d(String tag, String msg) {
            if (DebugConfig.instance.requestScheduling) {
                return Log.d(tag, msg);
            }
            return 0;
        }

        public static int e(String tag, String msg) {
            if (DebugConfig.instance.requestScheduling) {
                return Log.e(tag, msg);
            }
            return 0;
        }

        public static int d(String tag, String msg, Throwable tr) {
            if (DebugConfig.instance.requestScheduling) {
                return Log.d(tag, msg, tr);
            }
            return 0;
        }

        public static int e(String tag, String msg, Throwable tr) {
            if (DebugConfig.instance.requestScheduling) {
                return Log.e(tag, msg, tr);
            }
            return 0;
        }
    }

}
