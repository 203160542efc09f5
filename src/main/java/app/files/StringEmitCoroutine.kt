/*
 * Emits a value to the collector; kinds 0 and 1 cast it to String first, and any other kind passes
 * it through unchanged.
 */
package app.files

import kotlinx.coroutines.flow.FlowCollector

class StringEmitCoroutine(
    private val collector: FlowCollector<Any?>,
    private val kind: Int
) {
    suspend fun run(value: Any?) {
        when (kind) {
            0 -> collector.emit(value as String)
            1 -> collector.emit(value as String)
            else -> collector.emit(value)
        }
    }
}
