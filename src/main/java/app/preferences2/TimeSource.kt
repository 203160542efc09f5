// Missing project class, written from its callers: the clock the route-load and warm-resume trackers time with (RouteLoadTracking reads SystemClock's
// elapsed realtime through it); ServiceFactory bindings 61 and 106 build it.
package app.preferences2

import android.os.SystemClock

class TimeSource : clock.TimeSource {
    /** Elapsed realtime in milliseconds: monotonic, and it counts deep sleep. */
    override fun timestamp(): Long = SystemClock.elapsedRealtime()
}
