/*
 * Filters and logs throwables that reached no subscriber. One wrapper layer, an
 * UndeliverableException or ExecutionException, is peeled off first. I/O, socket and interruption
 * errors are then ignored, and anything else is logged inside a WrappedException.
 */
package com.renvivel.common.rx;

import com.renvivel.common.utility.Log;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.SocketException;
import java.util.concurrent.ExecutionException;

public final class UnhandledErrorConsumer implements Consumer<Throwable> {

	@Override
	public void accept(final Throwable unhandled) {
		Throwable th = unhandled;
		if (th instanceof UndeliverableException || th instanceof ExecutionException) {
			th = th.getCause();
		}
		if ((th instanceof SocketException) || (th instanceof IOException) || (th instanceof InterruptedException)) {
			return;
		}
		Log.e("ErrorHandler", "Unhandled exception. Log for debugging.", new WrappedException(th));
	}

	/**
	 * Wrapping records a fresh stack trace at the logging point and keeps the original throwable
	 * as the cause.
	 */
	public static final class WrappedException extends RuntimeException {
		public WrappedException(Throwable cause) {
			super(cause);
		}
	}
}
