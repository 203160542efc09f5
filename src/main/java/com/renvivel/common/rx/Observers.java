/*
 * Supplies an Observer that ignores subscriptions, items and completion and routes errors to the
 * shared logging consumer, so a subscription can run for its side effects only.
 */
package com.renvivel.common.rx;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

public final class Observers {
    private Observers() {
    }

    /**
     * Creates no-op observer which only logs errors.
     */
    public static <T> LambdaObserver<T> nop() {
        return new LambdaObserver<>(Functions.emptyConsumer(), ErrorConsumers.ERROR_LOGGER,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
