/*
 * Builds one custom analytics event and hands it to the event sink of the agent's api context. The
 * caller's parameters get the app locale's country code. A snapshot of the agent's shared
 * attributes is taken under their read lock, and the caller's parameters are layered on top. The
 * result becomes an EventPayload together with the app, device, session and user profiles. The
 * event is dropped when there is no api context or no session id.
 */
package analytics2

import app.preferences2.AppPreferences
import attributes.ItemIntervals
import environment.ProfileFactory
import logging.Logger2
import profile.EventPayload
import agent.Agent as Globals2
import java.util.concurrent.TimeUnit

class EventTracker(private val appPreferences: AppPreferences) {

    var enabled: Boolean = false

    /** Debug builds (those that log) run the agent in its debug reporting mode. */
    val isDebug: Boolean get() = app.preferences2.Logger2.isLoggingEnabled

    companion object

    fun sendCustomEvent(
        eventName: String,
        params: Map<String, String>,
        eventSentMillis: Long,
        durationUnit: TimeUnit = TimeUnit.MILLISECONDS,
        value: Double? = null
    ) {

        // The right-hand pair wins in Map plus, so a caller-supplied "country" entry is replaced
        // by the locale's code.
        val paramsWithLocale = params + ("country" to appPreferences.appLocale.country.code)
        // Converts the given amount from durationUnit to milliseconds, for example 2 with
        // TimeUnit.SECONDS gives 2000.
        val duration = durationUnit.toMillis(eventSentMillis)
        val deviceId: String? = Globals2.advertisingId()
        // The event time is counted back from now by that duration, for example now = 10000 and
        // duration = 2000 gives 8000.
        val endTime: Long = System.currentTimeMillis() - duration

        // Returns without logging when there is no api context, unlike the session id case below.
        val apiContext = Globals2.apiContext ?: return

        val sessionId = Globals2.sessionId
        if (sessionId == null) {
            Logger2.warn("Tried send CustomEvent with null sessionId")
            return
        }

        // Copy the shared attributes under the read lock, then add this event's parameters
        val intervals: ItemIntervals = Globals2.intervals
        // The lock is held only while copying, so the shared attributes are not read while they
        // change, and the caller's parameters are added after the lock is released.
        intervals.lock.readLock().lock()
        val eventIntervals: ItemIntervals
        try {
            eventIntervals = ItemIntervals(intervals.settings, 8)
            eventIntervals.putAll(intervals.values)
        } finally {
            intervals.lock.readLock().unlock()
        }
        // Added last, so these parameters override shared attributes with the same key.
        eventIntervals.putAll(paramsWithLocale)

        val sessionInfo = ProfileFactory.createSessionInfo(apiContext.application)
        val eventAttributes = eventIntervals.toMap()
        val payload = EventPayload(
            4,
            duration,
            apiContext.apiKey,
            sessionId,
            0L,
            Globals2.appProfile,
            Globals2.deviceProfile,
            sessionInfo,
            Globals2.userProfile
        )
        if (deviceId != null) {
            payload.setAdvertisingId(deviceId)
        }
        for ((attributeKey, attributeValue) in eventAttributes) {
            payload.putAttribute(attributeKey, attributeValue)
        }

        // The event name is passed through EventPayload.truncate with a limit of 256.
        payload.stringParams["cen"] = EventPayload.truncate(256, eventName, "Custom Event Name")
        payload.longParams["ti"] = endTime
        // "cm" is written only when a value is given.
        if (value != null) {
            payload.doubleParams["cm"] = value
        }
        apiContext.eventSink.send(payload)
    }
}
