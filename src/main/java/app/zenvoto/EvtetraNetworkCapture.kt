/*
 * Ends one network capture once, either by reporting an outcome or by cancelling it. The shared
 * finished flag lets only the first finish or cancel act; later calls return. Failures inside the
 * capture calls are logged, not thrown.
 */
package app.zenvoto

import app.preferences2.Logger2
import java.util.concurrent.atomic.AtomicBoolean

class EvtetraNetworkCapture(
    private val evtetraCapture: nw.b_2?,
    private val requestMethod: String,
    private val successCode: Int,
) {
    private val finished = AtomicBoolean(false)

    fun finish(error: Throwable?) {
        if (!finished.compareAndSet(false, true)) return
        runCatching {
            // The status is successCode only when there is no error. An error gives a null status
            // and its message, or its simple class name, so an IOException without a message
            // reports IOException.
            evtetraCapture?.c(
                nw.c_2(
                    if (error == null) successCode else null,
                    requestMethod,
                    error?.let { it.message ?: it::class.java.simpleName }
                )
            )
        }
            .onFailure { throwable ->
                Logger2.warnWithThrowable(TAG, "Unable to finish Evtetra capture", throwable)
            }
    }

    fun cancel() {
        if (!finished.compareAndSet(false, true)) return
        runCatching { evtetraCapture?.a() }
            .onFailure { throwable ->
                Logger2.warnWithThrowable(TAG, "Unable to cancel Evtetra capture", throwable)
            }
    }

    private companion object {
        const val TAG = "ZenvotoEvtetraMarker"
    }
}
