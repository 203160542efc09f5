/*
 * Bridges startup events sent from JavaScript to native listeners. Each plugin method calls one
 * Listener callback on every registered listener and then resolves the call. showError also
 * decodes the call data into a WebpackError and records it through Logger2, or logs a parse
 * failure when decoding fails. Listeners sit in a copy-on-write list, so adding or removing one
 * while a notification is iterating does not throw.
 */
package com.talsarex.appstart

import app.base2.BaseApplication
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import app.weburl.CrashlyticsLogUseCase
import dagger.hilt.EntryPoints
import app.events2.Listener
import events.WebStartupEntryPoint
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import app.preferences2.Logger2

@CapacitorPlugin(name = "WebStartupPlugin")
class WebStartupPlugin : Plugin() {
    private val listeners = CopyOnWriteArrayList<Listener>()

    /**
     * Resolved through the Hilt entry point on first access, which happens only inside
     * logWebpackError.
     */
    private val logToFirebaseCrashlyticsUseCase: CrashlyticsLogUseCase by lazy {
        EntryPoints.get(BaseApplication.instance, WebStartupEntryPoint::class.java).crashlyticsLogUseCase()
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    @PluginMethod
    fun onAppReady(call: PluginCall) {
        notifyListeners { stop() }
        call.resolve()
    }

    @PluginMethod
    fun onSlowNetwork(call: PluginCall) {
        notifyListeners { pause() }
        call.resolve()
    }

    @PluginMethod
    fun scriptLoadingStarted(call: PluginCall) {
        notifyListeners { start() }
        call.resolve()
    }

    @PluginMethod
    fun showError(call: PluginCall) {
        // Listeners get resume even when there is no data; a null call.data only produces a
        // warning, and the call is resolved in both cases.
        notifyListeners { resume() }
        call.data?.let { logErrorToFirebaseCrashlytics(it) }
            ?: run { Logger2.warn(TAG, "showError called without arguments") }
        call.resolve()
    }

    // Listener's callbacks: start = scripts loading, stop = app ready, pause = slow network,
    // resume = error.
    private fun notifyListeners(action: Listener.() -> Unit) {
        listeners.forEach { it.action() }
    }

    private fun logErrorToFirebaseCrashlytics(data: JSObject) {
        runCatching {
            // ignoreUnknownKeys lets extra JS fields through without failing, and any missing key
            // falls back to the null default in WebpackError.
            Json { ignoreUnknownKeys = true }.run {
                decodeFromString<WebpackError>(data.toString())
            }
        }.onSuccess { webpackError ->
            logWebpackError(webpackError)
        }.onFailure {
            // A decode error is logged, not rethrown, so showError still resolves the call.
            onFailedToParseWebpackError(it)
        }
    }

    private fun logWebpackError(webpackError: WebpackError) {
        // The message embeds the data class toString, so all five fields, nulls included, reach
        // the recorded exception.
        val exception = IllegalStateException("Error loading scripts: $webpackError")
        // resolves the use case; its work is recording the exception below
        logToFirebaseCrashlyticsUseCase
        Logger2.recordException(TAG, exception)
        Logger2.errorWithThrowable(TAG, "Error loading scripts", exception)
    }

    private fun onFailedToParseWebpackError(e: Throwable) {
        Logger2.errorWithThrowable(TAG, "Failed to parse error data", e)
    }

    private companion object {
        const val TAG = "WebStartupPlugin"
    }
}
