package events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Builds a block that collects [flow] on the immediate main dispatcher and passes each value to [handler].
 */
internal fun <T> collectOnMain(
    flow: Flow<T>,
    handler: (T) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main.immediate) {
        // Suspends until the flow completes or is cancelled, and the handler runs on the main
        // thread.
        flow.collect { handler(it) }
    }
}
