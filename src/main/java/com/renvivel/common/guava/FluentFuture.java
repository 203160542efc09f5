/*
 * Wraps a ListenableFuture so Guava's static Futures helpers can be chained as instance calls.
 * Each step hands delegate() to Futures or MoreFutures and rewraps the resulting future via
 * from(). Overloads without an executor run their function on Guava's direct executor.
 */
package com.renvivel.common.guava;

import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class FluentFuture<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> {
    private FluentFuture(ListenableFuture<V> listenableFuture) {
        super(listenableFuture);
    }

    /**
     * Returning an existing FluentFuture as is avoids stacking wrappers when results are rewrapped
     * repeatedly.
     */
    public static <V> FluentFuture<V> from(ListenableFuture<V> listenableFuture) {
        if (listenableFuture instanceof FluentFuture) {
            return (FluentFuture) listenableFuture;
        }
        return new FluentFuture(listenableFuture);
    }

    public final FluentFuture<V> addCallback(FutureCallback<? super V> futureCallback, Executor executor) {
        // MoreFutures.addCallback returns the same future it was given, so the chain continues on
        // the original result; a FinishableFutureCallback also gets onFinish.
        return from(MoreFutures.addCallback(delegate(), (FutureCallback) futureCallback, executor));
    }

    public final <X extends Throwable> FluentFuture<V> catching(Class<X> cls, Function<? super X, ? extends V> function) {
        // Overloads without an executor pass MoreExecutors.directExecutor().
        return catching(cls, function, MoreExecutors.directExecutor());
    }

    /**
     * The cast is unchecked, and whatever the function returns, including null, is passed straight
     * back.
     */
    public final <R> FluentFuture<R> compose(Function<FluentFuture<V>, FluentFuture<R>> function) {
        Objects.requireNonNull(function, "transformer can't be null");
        return (FluentFuture) function.apply(this);
    }

    public final <O> FluentFuture<O> transform(Function<? super V, ? extends O> function) {
        return transform((Function) function, MoreExecutors.directExecutor());
    }

    public final <O> FluentFuture<O> transformAsync(AsyncFunction<? super V, ? extends O> asyncFunction) {
        return transformAsync((AsyncFunction) asyncFunction, MoreExecutors.directExecutor());
    }

    public final <X extends Throwable> FluentFuture<V> catching(Class<X> cls, Function<? super X, ? extends V> function, Executor executor) {
        // Only failures of type cls are replaced by the function's value; other failures pass
        // through unchanged.
        return from(Futures.catching(delegate(), (Class) cls, (Function) function, executor));
    }

    public final <O> FluentFuture<O> transform(Function<? super V, ? extends O> function, Executor executor) {
        return from(Futures.transform(delegate(), (Function) function, executor));
    }

    public final <O> FluentFuture<O> transformAsync(AsyncFunction<? super V, ? extends O> asyncFunction, Executor executor) {
        return from(Futures.transformAsync(delegate(), (AsyncFunction) asyncFunction, executor));
    }
}
