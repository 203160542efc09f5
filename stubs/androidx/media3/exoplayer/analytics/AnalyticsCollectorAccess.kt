// Stand-in for the non-public members of media3's DefaultAnalyticsCollector (media3-exoplayer 1.5.1) that R8-merged copies of its event lambdas call (app/dispatch6/TaskRunner kind 15): reflection on the real collector.
package androidx.media3.exoplayer.analytics

import androidx.media3.common.util.ListenerSet

private fun DefaultAnalyticsCollector.method(name: String, vararg types: Class<*>) =
    DefaultAnalyticsCollector::class.java.getDeclaredMethod(name, *types).also { it.isAccessible = true }

/** The event time of the media period being read (generateReadingMediaPeriodEventTime). */
fun DefaultAnalyticsCollector.readingEventTime(): AnalyticsListener.EventTime =
    method("generateReadingMediaPeriodEventTime").invoke(this) as AnalyticsListener.EventTime

/** The event time of the player's current media period (generateCurrentPlayerMediaPeriodEventTime). */
fun DefaultAnalyticsCollector.currentEventTime(): AnalyticsListener.EventTime =
    method("generateCurrentPlayerMediaPeriodEventTime").invoke(this) as AnalyticsListener.EventTime

/** Records [eventFlag] at [eventTime] and sends [event] to every analytics listener (sendEvent). */
fun DefaultAnalyticsCollector.send(eventTime: AnalyticsListener.EventTime, eventFlag: Int, event: ListenerSet.Event<AnalyticsListener>) {
    method("sendEvent", AnalyticsListener.EventTime::class.java, Int::class.javaPrimitiveType!!, ListenerSet.Event::class.java)
        .invoke(this, eventTime, eventFlag, event)
}
