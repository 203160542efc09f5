/*
 * Ties the bridge status to the web app loader. Each time the status flow reports BRIDGE_READY
 * while the loader is idle or failed, it registers the loader as listener of the startup plugin,
 * clears the UI state, resets routes and starts a load. A single collector job forwards every
 * loader state to the UI state use case, and each restart replaces that job instead of adding
 * another. observeWebAppStatus must be called to start this cycle, and its collection runs within
 * uiScope.
 */
package com.talsarex.appstart.domain

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

import com.talsarex.appstart.Idle
import com.talsarex.appstart.WebAppStartupState
import com.talsarex.appstart.WebAppStatus
import com.talsarex.appstart.WebStartupPlugin
import app.events2.StartupController
import app.events2.WithFailure
import com.talsarex.base.web_interop.nav.RoutesPlugin

import app.activity.log.BridgeLifecycleTracker
import app.plugin.PluginProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class WebAppStartupController(
    private val uiScope: CoroutineScope,
    val webAppLoader: WebAppLoader,
    private val setUiStateUseCase: SetUiStateUseCase,
    private val pluginProvider: PluginProvider,
    private val webAppAvailability: StartupController,
    val webBridge: BridgeLifecycleTracker,
    activity: Activity,
) {
    val activity = activity as AppCompatActivity

    val scope: CoroutineScope get() = uiScope

    private var startupStateJob: Job? = null

    fun observeWebAppStatus() {
        uiScope.launch {
            onBridgeStarted()
        }
    }

    /**
     * Once the bridge has started: each time the web app becomes BRIDGE_READY, an idle or failed
     * start loads it again.
     */
    suspend fun onBridgeStarted() {
        webAppAvailability.stateFlow.collect(::loadIfNeeded)
    }

    suspend fun loadIfNeeded(status: WebAppStatus) {
        if (status != WebAppStatus.BRIDGE_READY) {
            return
        }
        // Example: a NoConnection failure followed by another BRIDGE_READY status starts a new
        // load, while a LoadingWebApplication state leaves the running load alone.
        if (isIdleOrFailed()) {
            reloadPlugins(false)
            // Cancels the earlier collector, so each state reaches the UI state use case only
            // once.
            startupStateJob?.cancel()
            startupStateJob = uiScope.launch {
                webAppLoader.startupState.collect(::onStartupStateChanged)
            }
        }
    }

    private fun onStartupStateChanged(state: WebAppStartupState) {
        setUiStateUseCase.execute(state)
    }

    fun reloadPlugins(retry: Boolean) {
        val plugin = pluginProvider.getPluginInstance(WebStartupPlugin::class)
            ?: throw IllegalStateException("WebStartupPlugin not available")
        plugin.addListener(webAppLoader)
        // Clears the UI state before the new load emits its first state.
        setUiStateUseCase.execute(null)
        pluginProvider.getPluginInstance(RoutesPlugin::class)?.reset()
        // The load runs in its own coroutine, so this returns before the connection check or any
        // emit.
        uiScope.launch {
            webAppLoader.loadIfConnected(retry)
        }
    }

    // A new load may only start when none is running or the last one failed
    suspend fun isIdleOrFailed(): Boolean {
        // first() on a StateFlow returns its current value at once, so this check does not wait
        // for a change.
        val state = webAppLoader.startupState.first()
        return state is Idle || state is WithFailure
    }
}
