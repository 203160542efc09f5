/*
 * Replaces each Optional in a list with its value, or with null when absent, keeping order and
 * size; for example, [present(a), absent] becomes [a, null]. Singles.successfulAsList uses it as
 * its final step.
 */
package com.renvivel.common.rx;

import com.google.common.base.Optional;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

final class OptionalUnwrapper implements Function<List<Optional<Object>>, List<Object>> {
	@Override
	public List<Object> apply(List<Optional<Object>> entry) {
		// unwrap Optional to Object (may be null)
		final List<Object> unwrapped = new ArrayList<>();
		for (final Optional o : entry) {
			unwrapped.add(o.isPresent() ? o.get() : null);
		}
		return unwrapped;
	}
}
