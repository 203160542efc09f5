/*
 * Measures milliseconds since startNanos, sends them with the load result as an analytics event,
 * then stores and flushes them in the startup tracker. startNanos must be set from System.nanoTime
 * first.
 */
package app.startup3

import analytics2.EventTracker
import java.util.concurrent.TimeUnit

class WebLoadTimer(
    val evtetra: EventTracker,
    val totalStartDurationTracker: StartupTracker,
) {
    // Set by the caller when the web load starts.
    var startNanos: Long = 0

    private companion object

    fun reportLoadResult(result: LoadResult) {
        val delta = System.nanoTime() - startNanos
        val deltaMs = TimeUnit.NANOSECONDS.toMillis(delta)
        evtetra.sendCustomEvent(
            eventName = "WEB_LOAD_TIME",
            params = mapOf(
                "result" to result.name,
                "duration" to deltaMs.toString(),
            ),
            eventSentMillis = deltaMs,
            value = deltaMs.toDouble(),
        )
        // Locking the tracker keeps the write and flush together for other code that locks it.
        synchronized(totalStartDurationTracker) {
            totalStartDurationTracker.totalStartDuration = deltaMs
            totalStartDurationTracker.flush()
        }
    }
}
