/*
 * Reacts to the startup view model's web-app availability flow. One method refreshes connectivity
 * on every emitted status. The other reads the first status once and dispatches the stored
 * deeplink only when it is AVAILABLE.
 */
package app.main

import com.talsarex.appstart.WebAppStatus
import kotlinx.coroutines.flow.first

class NetworkStatusCollector(private val viewModel: StartupViewModel) {

    suspend fun collectWebAppAvailability() {
        viewModel.webAppAvailability.stateFlow.collect {
            viewModel.refreshConnectivity()
        }
    }

    suspend fun awaitAvailability() {
        val isAvailable = viewModel.webAppAvailability.stateFlow.first() == WebAppStatus.AVAILABLE
        if (isAvailable) viewModel.dispatchStoredDeeplinkUseCase.dispatchStoredDeeplink()
    }
}
