/*
 * Relays web startup milestones (app ready, slow network, script loading started and error) to
 * registered native WebStartupListener objects, resolving each plugin call after the listeners
 * run. For an error, the call data is also decoded as a WebpackError and recorded as an exception
 * with Crashlytics and the logger, or the decoding failure is logged instead. Listeners live in a
 * copy-on-write list, so adding or removing one during notification does not disturb the
 * iteration.
 */
package com.talsarex.hybrid.startup

import app.AppContextHolder
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import crashlytics.LogToFirebaseCrashlyticsUseCase
import di.AppComponent
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import logging.Logger
import pc.a_2
import startup.WebStartupEntryPoint
import startup.WebStartupListener
import com.getcapacitor.annotation.CapacitorPlugin

@CapacitorPlugin(name = "WebStartupPlugin")
internal class WebStartupPlugin : Plugin() {

    private val listeners = CopyOnWriteArrayList<WebStartupListener>()
    /**
     * Resolved once on first use, so the component lookup waits until an error is actually logged.
     */
    private val logToFirebaseCrashlyticsUseCase: LogToFirebaseCrashlyticsUseCase by lazy {
        (a_2.w(AppContextHolder.getContext(), WebStartupEntryPoint::class.java) as AppComponent)
            .logToFirebaseCrashlyticsUseCaseProvider.get() as LogToFirebaseCrashlyticsUseCase
    }

    @PluginMethod
    fun onAppReady(call: PluginCall) {
        notifyListeners { appReady() }
        call.resolve()
    }

    @PluginMethod
    fun onSlowNetwork(call: PluginCall) {
        notifyListeners { slowNetwork() }
        call.resolve()
    }

    @PluginMethod
    fun scriptLoadingStarted(call: PluginCall) {
        notifyListeners { scriptLoadingStarted() }
        call.resolve()
    }

    @PluginMethod
    fun showError(call: PluginCall) {
        notifyListeners { showError() }
        // Listeners are notified before logging; when data is null, only a plain message is
        // logged.
        call.data?.let(::logErrorToFirebaseCrashlytics)
            ?: Logger.logMessage(TAG, "showError called without arguments")
        call.resolve()
    }

    fun addListener(listener: WebStartupListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: WebStartupListener) {
        listeners.remove(listener)
    }

    private fun logErrorToFirebaseCrashlytics(data: JSObject) {
        // Unknown keys are ignored so extra web fields do not fail decoding, and missing fields
        // fall back to the null defaults.
        val json = Json {
            ignoreUnknownKeys = true
        }
        runCatching {
            json.decodeFromString(WebpackError.serializer(), data.toString())
        }.onSuccess {
            logWebpackError(it)
        }.onFailure {
            onFailedToParseWebpackError(it)
        }
    }

    private fun logWebpackError(error: WebpackError) {
        // The message embeds the data class toString, for example WebpackError(message=...,
        // type=..., chunkId=..., chunkType=..., source=...).
        val exception = IllegalStateException("Error loading scripts: $error")
        // The use case records the exception with Crashlytics
        logToFirebaseCrashlyticsUseCase.run { Logger.recordException(TAG, exception) }
        Logger.logError(TAG, "Error loading scripts", exception)
    }

    private fun onFailedToParseWebpackError(error: Throwable) {
        Logger.logError(TAG, "Failed to parse error data", error)
    }

    private fun notifyListeners(action: WebStartupListener.() -> Unit) {
        // Each listener is the receiver of the action, so { appReady() } calls appReady on every
        // listener in turn.
        listeners.forEach(action)
    }

    private companion object {
        const val TAG = "WebStartupPlugin"
    }

}
