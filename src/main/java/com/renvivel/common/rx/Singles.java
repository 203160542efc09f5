package com.renvivel.common.rx;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;

public final class Singles {

	private Singles() {
	}

	/**
	 * Forwards the result or the failure of <code>future</code> to <code>scope</code>.
	 */
	public static void bridgeFuture(ListenableFuture<?> future, Executor executor, SingleEmitter<?> scope) {
		Futures.addCallback(future, new FutureEmitterCallback(scope), executor);
	}

	/**
	 * Creates Single which emits the result of <code>future</code>. The callback runs on <code>executor</code>.
	 */
	public static <V> Single<V> fromListenableFuture(ListenableFuture<V> future, Executor executor) {
		// Each subscription registers a new callback on the same future.
		return Single.create(emitter -> bridgeFuture(future, executor, emitter));
	}

	/**
	 * Transforms a list of <code>Single</code>s into a single <code>Single</code> with a list of values.
	 *
	 * Every source that fails contributes <code>null</code> to the list.
	 */
	public static <T> Single<List<T>> successfulAsList(Collection<Single<T>> sources) {
		// concatMap subscribes the sources one at a time, so list order follows iteration order,
		// and buffer collects them all into one list. An empty collection fails, since buffer
		// needs a positive count.
		return Observable.fromIterable((Collection) sources)
				.concatMap(new SingleOptionalMapper())
				.buffer(sources.size())
				.map(new OptionalUnwrapper()).firstOrError();
	}
	
}
