package app.datalayer

import com.google.common.collect.i1_2
import kotlinx.coroutines.CoroutineScope

class CompositeTracker(
    private val trackers: i1_2<Tracker>,
    scope: CoroutineScope
) {

    private val pendingEvents = LinkedHashMap<Any, Any>()

    /**
     * The event goes to each tracker in the collection's iteration order.
     */
    fun dispatchEvent(event: AnalyticsEvent) {
        trackers.forEach {
            it.trackEvent(event)
        }
    }
}
