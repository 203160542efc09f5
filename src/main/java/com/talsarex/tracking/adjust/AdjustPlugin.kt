/*
 * Bridges web-side tracking requests to Adjust. trackEvent decodes the call's JSON data into a
 * GenericAdjustEvent and hands it to the Adjust wrapper, which getAdjustWrapper looks up on each
 * call. Missing or undecodable data rejects the call. A valid event is tracked first, and only
 * then is the call resolved.
 */
package com.talsarex.tracking.adjust

import app.injection.AppComponent
import com.talsarex.tracking.adjust.events.GenericAdjustEvent
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import dagger.hilt.EntryPoints
import kotlinx.serialization.SerializationException
import app.tracking.adjust.AdjustEventTracking
import rk.AppEntryPoint
import kotlinx.serialization.json.Json
import app.base2.AppProvider

@CapacitorPlugin(name = "AdjustPlugin")
class AdjustPlugin : Plugin() {

    /**
     * ignoreUnknownKeys lets the web side send extra fields without breaking decoding, so only
     * eventToken must be present.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
    }

    // Resolves the Adjust wrapper through the application's dependency graph.
    private fun getAdjustWrapper(): AdjustEventTracking {
        val component = EntryPoints.get(AppProvider.getApplication(), AppEntryPoint::class.java) as AppComponent
        return component.configProvider.get() as AdjustEventTracking
    }

    @PluginMethod
    fun trackEvent(call: PluginCall): Unit? {
        val event = try {
            json.decodeFromString(
                GenericAdjustEvent.serializer(),
                call.data?.toString() ?: throw SerializationException()
            ) ?: throw SerializationException()
        } catch (e: SerializationException) {
            call.reject("failed to track event", IllegalArgumentException("data is missing or malformed: ${call.data}", e))
            null
        }
        // After a reject the event is null, so nothing is tracked and the method returns null.
        return event?.let {
            getAdjustWrapper().track(it)
            call.resolve()
        }
    }
}
