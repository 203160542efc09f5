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
