package app.events2

import app.activity.log.BridgeLifecycleTracker
import app.plugin.PluginProvider
import com.talsarex.appstart.WebAppStatus
import com.talsarex.appstart.WebStartupPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class StartupController (
	val pluginProvider: PluginProvider,
	val webBridge: BridgeLifecycleTracker,
	val uiScope: CoroutineScope
) : Listener {

	/**
	 * Stays UNAVAILABLE until stop is called.
	 */
	val state = MutableStateFlow(WebAppStatus.UNAVAILABLE)

	val stateFlow: StateFlow<WebAppStatus> = state.asStateFlow()

	/**
	 * Follows the bridge for as long as the calling scope lives: once it is ready, an UNAVAILABLE web
	 * app starts listening to WebStartupPlugin and becomes BRIDGE_READY; when the bridge goes away, the
	 * web app is UNAVAILABLE again.
	 */
	suspend fun runVersionVerification() {
		webBridge.activeStateFlow.collect { bridgeReady ->
			if (bridgeReady) {
				if (state.value == WebAppStatus.UNAVAILABLE) {
					pluginProvider.getPluginInstance(WebStartupPlugin::class)?.addListener(this)
					state.value = WebAppStatus.BRIDGE_READY
				}
			} else {
				state.value = WebAppStatus.UNAVAILABLE
			}
		}
	}

	override fun start() {
	}

	override fun stop() {
		state.value = WebAppStatus.AVAILABLE
		// When getPlugin returns null, only the state changes.
		pluginProvider.getPluginInstance(WebStartupPlugin::class)?.removeListener(this)
	}

	override fun pause() {
	}

	override fun resume() {
	}
}
