/*
 * Reacts to navigation changes by flagging whether the new destination is the guide or scan route,
 * stopping analysis when it is neither, and launching a pending analysis when it is one of them.
 */
package app.skin.screen

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.tordelio.AnalysisCoroutine
import app.tordelio.SylaRexViewModel
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController

class DestinationRouter(val viewModel: SylaRexViewModel) {

    fun onDestinationChanged(navController: NavHostController, destination: NavDestination) {
        val route = destination.l

        val destinations = listOf(
            ScreenDestination.GuideDestination,
            ScreenDestination.ScanDestination
        )

        // Linear search over the two listed destinations; match stays null when no route is equal.
        var match: ScreenDestination? = null
        for (element in destinations) {
            if (element.route == route) {
                match = element
                break
            }
        }

        val onListedDestination = match != null
        viewModel.isInScanFlow = onListedDestination
        if (!onListedDestination) {
            viewModel.analysisController.stop()
            return
        }

        // Only reached on a listed route, so a pending analysis is never launched outside the scan
        // flow.
        if (viewModel.pendingAnalysis) {
            viewModel.viewModelScope.launch(block = AnalysisCoroutine(viewModel, null, 4))
        }
    }
}
