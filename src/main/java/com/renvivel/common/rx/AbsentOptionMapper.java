/*
 * Serves as the onErrorReturn function in SingleOptionalMapper, turning any error into an absent
 * Optional so the stream completes normally; the throwable itself is dropped.
 */
package com.renvivel.common.rx;

import com.google.common.base.Optional;
import io.reactivex.functions.Function;

final class AbsentOptionMapper implements Function<Throwable, Optional<Object>> {
	private SingleOptionalMapper mapper;

	public AbsentOptionMapper(SingleOptionalMapper mapper) {
		this.mapper = mapper;
	}

	@Override
	public Optional<Object> apply(Throwable entry) {
		return Optional.absent();
	}
}
