/*
 * Helpers for Guava futures. addCallback wraps any FinishableFutureCallback in a CallbackAdapter
 * so onFinish runs after onSuccess or onFailure, and returns the same future for chaining. The
 * getUninterruptibly variants wait without being interrupted and turn checked failures into the
 * exception produced by Unchecked.of.
 */
package com.renvivel.common.guava;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.utility.Unchecked;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class MoreFutures {

    /* Forwards to the wrapped callback and always calls onFinish() afterwards. */
    public static final class CallbackAdapter<V> implements FutureCallback<V> {
        private final FinishableFutureCallback<V> delegate;

        public CallbackAdapter(FinishableFutureCallback<V> finishableFutureCallback) {
            // Rejecting null here fails when the adapter is built rather than later, when the
            // future completes.
            this.delegate = (FinishableFutureCallback) Objects.requireNonNull(finishableFutureCallback);
        }

        @Override
        public final void onFailure(Throwable th) {
            try {
                this.delegate.onFailure(th);
            } finally {
                // The finally block runs onFinish even if onFailure throws; that exception still
                // propagates afterwards.
                this.delegate.onFinish();
            }
        }

        @Override
        public final void onSuccess(V v) {
            try {
                this.delegate.onSuccess(v);
            } finally {
                this.delegate.onFinish();
            }
        }
    }

    private MoreFutures() {
    }

    public static <V> FutureCallback<V> toFutureCallback(FinishableFutureCallback<V> finishableFutureCallback) {
        return new CallbackAdapter(finishableFutureCallback);
    }

    public static <V> ListenableFuture<V> addCallback(ListenableFuture<V> listenableFuture, FutureCallback<? super V> futureCallback) {
        // Without an explicit executor, the callback runs on CallingThread.MAIN.
        return addCallback((ListenableFuture) listenableFuture, (FutureCallback) futureCallback, CallingThread.MAIN);
    }

    public static <V> V getUninterruptibly(Future<V> future) {
        try {
            return Uninterruptibles.getUninterruptibly(future);
        } catch (ExecutionException e) {
            // The ExecutionException is unwrapped, so the caller sees the task's own failure
            // passed through Unchecked.of.
            throw Unchecked.of(e.getCause());
        }
    }

    public static <V> ListenableFuture<V> addCallback(ListenableFuture<V> listenableFuture, FutureCallback<? super V> futureCallback, Executor executor) {
        // Plain callbacks are registered unchanged; only FinishableFutureCallback needs the
        // adapter to get onFinish.
        Futures.addCallback(listenableFuture, futureCallback instanceof FinishableFutureCallback ? toFutureCallback((FinishableFutureCallback) futureCallback) : futureCallback, executor);
        return listenableFuture;
    }

    public static <V> V getUninterruptibly(Future<V> future, long j, TimeUnit timeUnit) {
        try {
            return Uninterruptibles.getUninterruptibly(future, j, timeUnit);
        } catch (ExecutionException e) {
            throw Unchecked.of(e.getCause());
        } catch (TimeoutException e2) {
            // A timeout is thrown as well, wrapped by Unchecked.of instead of as a checked
            // exception.
            throw Unchecked.of(e2);
        }
    }
}
