/*
 * Drives one web app start attempt and publishes its progress as a state flow that starts at Idle.
 * loadIfConnected either emits a no-connection failure, or launches the tenant load on the UI
 * scope, records the start time, emits LoadingWebApplication and arms a timeout job on the IO
 * scope. Each listener callback cancels that timeout job before it emits its own state. stop
 * reports an OK result and resume reports an error result, and the timeout also ends by calling
 * resume.
 */
package com.talsarex.appstart.domain

import com.talsarex.appstart.Idle
import app.events2.Listener
import com.talsarex.appstart.LoadingWebApplication
import com.talsarex.appstart.Paused
import com.talsarex.appstart.Started
import com.talsarex.appstart.WebAppStartError
import com.talsarex.appstart.WebAppStartupState
import com.talsarex.appstart.WebApplicationLoaded
import app.events2.WithFailure
import app.preferences2.Logger2
import app.preferences2.TimeoutUseCase
import app.weburl.CrashlyticsLogUseCase
import app.network.ConnectionMonitor
import app.startup3.LoadResult
import app.startup3.WebLoadTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WebAppLoader(
    private val loadTenantUseCase: LoadTenantUseCase,
    private val timeoutUseCase: TimeoutUseCase,
    private val connectionMonitor: ConnectionMonitor,
    @JvmField val logToFirebaseCrashlyticsUseCase: CrashlyticsLogUseCase,
    private val ioScope: CoroutineScope,
    @JvmField val webStartDurationTracker: WebLoadTimer,
) : Listener {

    /**
     * Holds the pending timeout job; it is replaced on each connected load and cancelled by every
     * listener callback.
     */
    private var loadJob: Job? = null

    private val stateFlow: MutableStateFlow<WebAppStartupState> = MutableStateFlow(Idle)
    // Exposed as immutable interface to prevent external modification
    val startupState: StateFlow<WebAppStartupState> = stateFlow.asStateFlow()

    /**
     * Each listener callback first cancels the pending timeout, so a late timeout cannot overwrite
     * the state it emits.
     */
    override fun start() {
        cancelLoad()
        emitState(Started)
    }

    override fun stop() {
        cancelLoad()
        webStartDurationTracker.reportLoadResult(LoadResult.OK)
        emitState(WebApplicationLoaded)
    }

    override fun pause() {
        cancelLoad()
        emitState(Paused)
    }

    override fun resume() {
        cancelLoad()
        // Reports an error result and emits a general failure; the timeout job in loadIfConnected
        // calls this too, so a web app that never replies ends in the same failure.
        webStartDurationTracker.reportLoadResult(LoadResult.ERROR)
        emitState(WithFailure(WebAppStartError.General.INSTANCE))
    }

    fun cancelLoad() {
        loadJob?.cancel()
    }

    suspend fun loadIfConnected(retry: Boolean) {
        // Load only when there is a connection
        if (connectionMonitor.isOnline()) {
            // Loads the tenant into the web view, which must exist once the bridge is ready
            val webView = loadTenantUseCase.webViewProvider.get()
            // With no web view only a log line is written, yet the loading state and timeout below
            // still run, so the start fails once the timeout ends unless a callback arrives first.
            if (webView != null) {
                loadTenantUseCase.uiScope.launch {
                    loadTenantUseCase.loadConfiguredUrl(webView, retry)
                }
            } else {
                Logger2.info(
                    "LoadTenantUseCase",
                    "the WebView is not available at this point, make sure to call run() only after the current WebAppStatus becomes BRIDGE_READY",
                )
            }
            webStartDurationTracker.startNanos = System.nanoTime()
            // Emit state LoadingWebApplication
            emitState(LoadingWebApplication)

            // Cancels any earlier timeout so that at most one is pending; for example, a retry
            // within the timeout restarts the countdown from zero.
            cancelLoad()
            // Fails the start when the web app does not report back in time
            loadJob = ioScope.launch {
                // Waits the configured number of milliseconds, then logs and fails the start;
                // cancelling during the delay skips both steps.
                delay(timeoutUseCase.getMilliseconds())
                logToFirebaseCrashlyticsUseCase.execute("WebAppStartTimeout")
                resume()
            }
        } else {
            // Emit state No connection
            emitState(WithFailure(WebAppStartError.NoConnection.INSTANCE))
        }
    }

    fun emitState(state: WebAppStartupState) {
        // A StateFlow drops a value equal to the current one, so collectors see a repeated state
        // only once.
        stateFlow.value = state
    }
}
