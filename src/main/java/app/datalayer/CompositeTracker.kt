/*
 * Forwards each analytics event and page view to every tracker in the immutable set, in the set's
 * iteration order, synchronously on the caller's thread.
 */
package app.datalayer

import com.google.common.collect.ImmutableSet
import kotlinx.coroutines.CoroutineScope

class CompositeTracker(
    private val trackers: ImmutableSet<Tracker>,
    scope: CoroutineScope
) : Tracker {

    private val pendingEvents = LinkedHashMap<Any, Any>()

    override fun track(event: AnalyticsEvent) {
        trackers.forEach {
            it.track(event)
        }
    }

    override fun track(pageView: PageView) {
        trackers.forEach {
            it.track(pageView)
        }
    }
}
