/*
 * Logs each received throwable at error level under the tag ErrorConsumers;
 * ErrorConsumers.ERROR_LOGGER holds the shared instance.
 */
package com.renvivel.common.rx;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

final class LogErrorConsumer implements Consumer<Throwable> {
	LogErrorConsumer() {
	}

	@Override
	public void accept(Throwable t) {
		Log.e("ErrorConsumers", "onError", t);
	}
}
