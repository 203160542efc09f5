/*
 * Capacitor plugin that forwards a Deeplink to web-side listeners of the "transition" event as a
 * JSObject.
 */
package com.talsarex.base.deeplinking

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import app.preferences2.Logger2 as Logger
import com.getcapacitor.annotation.CapacitorPlugin

@CapacitorPlugin(name = "DeepLinkingPlugin")
class DeeplinkingPlugin : Plugin() {
    companion object {
        private const val TAG = "DeeplinkingPlugin"
        private const val EVENT_TRANSITION = "transition"
    }

    fun dispatch(deeplink: Deeplink) {
        // The event is sent only if a listener is registered; otherwise the deeplink is recorded
        // as an exception instead.
        if (hasListeners(EVENT_TRANSITION)) {
            // The url is sent under the key "route", and type is sent as its value field.
            val data = JSObject()
                .put("route", deeplink.url)
                .put("type", deeplink.type.value)
                .put("referrer", deeplink.referrer)
                .put("detail", deeplink.detail)

            notifyListeners(EVENT_TRANSITION, data)
            Logger.debug(TAG, "dispatched $deeplink")
        } else {
            Logger.recordException(
                TAG,
                IllegalStateException("Tried to dispatch $deeplink, but no listeners for event '$EVENT_TRANSITION' were found"),
            )
        }
    }
}
