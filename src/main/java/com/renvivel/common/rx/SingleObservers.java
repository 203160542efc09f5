package com.renvivel.common.rx;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.Objects;

/** Utilities for implementation and creation of {@code SingleObserver}. */
public final class SingleObservers {
	private SingleObservers() {
	}

	/**
	 * Returns a <code>SingleObserver</code> which calls <code>onResult</code> on success and logs any error.
	 */
	public static <T> ConsumerSingleObserver<T> onSuccess(Consumer<? super T> onResult) {
		// The null check runs here, so a missing callback fails when the observer is built, not on
		// first success.
		return new ConsumerSingleObserver<T>(Objects.requireNonNull(onResult, "onSuccess can't be null"), ErrorConsumers.ERROR_LOGGER);
	}
}
