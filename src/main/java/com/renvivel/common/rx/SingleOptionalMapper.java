package com.renvivel.common.rx;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.ObservableSource;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

final class SingleOptionalMapper implements Function<Single<Object>, ObservableSource<Optional<Object>>> {
	@Override
	public ObservableSource<Optional<Object>> apply(Single<Object> entry) {
		// A failed Single becomes one absent Optional, so concatMap keeps going and each source
		// yields exactly one entry.
		return entry.toObservable().map(
				new PresentOptionMapper(SingleOptionalMapper.this)).onErrorReturn(
				new AbsentOptionMapper(SingleOptionalMapper.this));
	}
}
