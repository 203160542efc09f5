/*
 * Turns one Single into an Observable of one Optional, present on success and absent on error, so
 * that in Singles.successfulAsList a failing source cannot end the concatMap chain.
 */
package com.renvivel.common.rx;

import com.google.common.base.Optional;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

final class SingleOptionalMapper implements Function<Single<Object>, ObservableSource<Optional<Object>>> {
	@Override
	public ObservableSource<Optional<Object>> apply(Single<Object> entry) {
		return entry.toObservable().map(
				new PresentOptionMapper(SingleOptionalMapper.this)).onErrorReturn(
				new AbsentOptionMapper(SingleOptionalMapper.this));
	}
}
