/*
 * Holds events until a real handler arrives, then replays them in arrival order and forwards all
 * later events directly. Buffering only happens while the APP_EVENT_CACHE flag is on.
 */
package app.event.buffer

import android.content.Context
import com.zenvoto.mobileengage.api.event.EventHandler
import features.FeatureFlags
import flags.Feature
import org.json.JSONObject

internal class BufferingEventHandler : EventHandler {

    var nextHandler: EventHandler? = null
    private set

    private val pendingEvents = mutableListOf<Triple<Context, String, JSONObject?>>()

    public fun setEventHandler(eventHandler: EventHandler) {
        pendingEvents.forEach {
            eventHandler.handleEvent(it.first, it.second, it.third)
        }
        // Cleared after the replay so that a later handler does not receive the same events again.
        pendingEvents.clear()

        nextHandler = eventHandler
    }

    override fun handleEvent(context: Context, eventName: String, payload: JSONObject?) {
        // If the flag is off and no handler is set, the event is dropped.
        if (FeatureFlags.isEnabled(Feature.APP_EVENT_CACHE) && nextHandler == null) {
            pendingEvents.add(Triple(context, eventName, payload))
        } else {
            nextHandler?.handleEvent(context, eventName, payload)
        }
    }
}
