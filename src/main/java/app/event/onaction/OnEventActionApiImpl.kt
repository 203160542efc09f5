/*
 * Hands the caller's handler to the cacheable on-event-action handler, which is reached through
 * the object from Logger2.get().
 */
package app.event.onaction

import app.dispatch.ComponentAccessor
import com.zenvoto.mobileengage.api.event.EventHandler
import com.zenvoto.oneventaction.OnEventActionApi
import di.Logger2

internal class OnEventActionApiImpl : OnEventActionApi {

    override fun setOnEventActionEventHandler(eventHandler: EventHandler) {
        // The cast throws ClassCastException if that object is not a ComponentAccessor.
        val coreOnEventActionApi =
            (Logger2.get() as ComponentAccessor).onEventActionCacheableEventHandler
        coreOnEventActionApi.setEventHandler(eventHandler)
    }
}
