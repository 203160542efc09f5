/*
 * Callback whose failure handler rethrows the future's error inside an exception created with the
 * callback.
 */
package com.renvivel.common.guava;

import com.renvivel.common.utility.Unchecked;

public abstract class ThrowingFutureCallback<V> implements FinishableFutureCallback<V> {
    /**
     * Creating the exception at construction records the stack trace of the place that created the
     * callback.
     */
    private final WrappedFailureException failure = new WrappedFailureException();

    @Override
    public void onFinish() {
    }

    /* Rethrows the failure wrapped in an exception created together with this callback. */
    @Override
    public void onFailure(Throwable th) {
        // initCause succeeds only once per Throwable, so each instance can handle a single
        // failure.
        this.failure.initCause(th);
        throw Unchecked.of(this.failure);
    }

    public static final class WrappedFailureException extends RuntimeException {
        private WrappedFailureException() {
        }
    }
}
