/*
 * Forwards a Guava future's outcome into an RxJava SingleEmitter. Success becomes onSuccess, and
 * failure goes through tryOnError, which drops the error instead of reporting it globally once the
 * subscriber is disposed.
 */
package com.renvivel.common.rx;

import com.renvivel.common.guava.ThrowingFutureCallback;
import io.reactivex.SingleEmitter;

final class FutureEmitterCallback extends ThrowingFutureCallback {
	private SingleEmitter emitter;

	public FutureEmitterCallback(SingleEmitter emitter) {
		this.emitter = emitter;
	}

	@Override
	public void onFailure(Throwable throwable) {
		emitter.tryOnError(throwable);
	}

	@Override
	public void onSuccess(Object o) {
		emitter.onSuccess(o);
	}
}
