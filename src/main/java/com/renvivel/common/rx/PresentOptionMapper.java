/*
 * Map step in SingleOptionalMapper that wraps a Single's success value; Optional.of rejects null,
 * and RxJava sources do not emit null values.
 */
package com.renvivel.common.rx;

import com.google.common.base.Optional;
import io.reactivex.functions.Function;

/**
 * Wraps each value in a present Optional.
 */
final class PresentOptionMapper implements Function<Object, Optional<Object>> {
	private SingleOptionalMapper mapper;

	public PresentOptionMapper(SingleOptionalMapper mapper) {
		this.mapper = mapper;
	}

	@Override
	public Optional<Object> apply(Object entry) {
		return Optional.of(entry);
	}
}
