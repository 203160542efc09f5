/*
 * Provides a ready-made CompletableObserver that ignores completion and sends any error to the
 * shared logging consumer, for subscriptions whose outcome needs no handling.
 */
package com.renvivel.common.rx;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;

public final class CompletableObservers {
	private CompletableObservers() {
	}

	/**
	 * Creates no-op {@code CallbackCompletableObserver}.
	 */
	public static CallbackCompletableObserver nop() {
		return new CallbackCompletableObserver(ErrorConsumers.ERROR_LOGGER, Functions.EMPTY_ACTION);
	}
}
