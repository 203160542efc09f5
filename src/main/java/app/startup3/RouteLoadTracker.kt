// Missing project class, written from its callers (ServiceFactory id 141 builds it, StartupViewModel holds it, RouteLoadTracking starts
// and completes a load on it, the ceiling branch of FunctionReferenceInvoker times one out): reports how long a web app route took to load.
package app.startup3

import analytics2.EventTracker
import app.net.log.AppConfig
import app.preferences2.Logger2
import app.preferences2.TimeSource

class RouteLoadTracker(
    private val eventTracker: EventTracker,
    private val appConfig: AppConfig,
    @JvmField val taskHolder: PendingTaskHolder,
    @JvmField val timeSource: TimeSource,
) {
    /** The route load being measured; null while none is pending. */
    @JvmField
    var pendingTimer: RouteLoadTimer? = null

    /** A load with no route-ready signal within 15 s is reported as timed out at 15000 ms. */
    fun onCeilingReached() {
        val timer = pendingTimer ?: return
        Logger2.debug("RouteLoadTracker", "onCeilingReached: onRouteReady never arrived within the ceiling — reporting timed-out ROUTE_LOAD")
        record(timer, CEILING_MILLIS, mapOf("timedOut" to "true"))
        pendingTimer = null
    }

    fun record(timer: RouteLoadTimer, durationMillis: Long, extras: Map<String, String> = emptyMap()) {
        eventTracker.sendCustomEvent(
            eventName = "ROUTE_LOAD",
            params = extras + mapOf("classification" to timer.classification, "duration" to durationMillis.toString()),
            eventSentMillis = durationMillis,
            value = durationMillis.toDouble(),
        )
    }

    companion object {
        const val CEILING_MILLIS = 15000L

        /** Java callers' form of [record] with its default extras (the last argument is the default mask). */
        @JvmStatic
        fun record(tracker: RouteLoadTracker, timer: RouteLoadTimer, durationMillis: Long, mask: Int) =
            tracker.record(timer, durationMillis)
    }
}

/** A route load being measured: its classification and when it started (elapsed realtime). */
class RouteLoadTimer(@JvmField val classification: String, @JvmField val startedAt: Long)
