package com.renvivel.common.rx;

import io.reactivex.functions.Consumer;

/**
 * Holds the shared logging consumer used by the nop observers in this package.
 */
public final class ErrorConsumers {
	/** Logs every error passed to it. */
	public static final Consumer<Throwable> ERROR_LOGGER = new LogErrorConsumer();
}
