/*
 * Pushes native analytics events to web listeners. send emits a payload's params under the
 * payload's own name. sendClearView emits the clearView event with a single expectingWebNavigation
 * flag, which defaults to false.
 */
package com.talsarex.tracking.datalayer.plugins

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.annotation.CapacitorPlugin
import analytics.EventPayload
import app.common2.AppUtils
import app.preferences2.Logger2

@CapacitorPlugin(name="DataLayerPlugin")
class DataLayerPlugin: Plugin() {

    companion object {
        const val CLEAR_VIEW_EVENT = "clearView"
    }

    fun send(datalayerEvent: EventPayload) {
        val eventName = datalayerEvent.name
        val params = datalayerEvent.params
        Logger2.debug("DataLayerPlugin", "send data layer event: ${eventName}, ${params.entries}")
        // The params map becomes a JSON object, whose string form is then parsed into the JSObject
        // that notifyListeners needs.
        notifyListeners(eventName, JSObject(AppUtils.mapToJsonObject(params).toString()))
    }

    fun sendClearView(expectingWebNavigation: Boolean = false) {
        val params = JSObject().apply {
            put("expectingWebNavigation", expectingWebNavigation)
        }
        notifyListeners(CLEAR_VIEW_EVENT, params)
    }
}
