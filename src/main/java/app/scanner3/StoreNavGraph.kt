// Written from its one caller, StoreScaffoldContent: the scanner flow's four routes, on the screens and effects that app.scanner3, app.camera.ScreenContent (mode 6, the scanner) and Utils hold.
package app.scanner3

import android.Manifest
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.camera.ScreenContent
import app.datalayer.Tracker
import app.scanner2.ProductScannerViewModel
import app.scanner2.ScannerComponents
import app.scanner4.ScannerController
import app.scanner4.ScannerSetup
import app.scanner4.ScannerState
import app.utils2.Utils
import com.talsarex.scanner.ui.navigation.StoreDestination
import events.SharedEvents
import kotlinx.coroutines.launch

internal fun NavGraphBuilder.storeNavGraph(
    navigator: Tracker,
    onDismiss: () -> Unit,
    permissionHandler: SharedEvents,
    scanSink: ProductScannerViewModel,
    usageTracker: ScannerComponents,
    purchaseFlow: ScannerState,
    navigatorHost: ScannerController,
    storeTheme: ScannerSetup,
    navController: NavHostController
) {
    composable<StoreDestination.Onboarding>(content = introNavRouteContent(navigator))
    composable<StoreDestination.StoreDialog>(content = storeNavRouteContent(navigator))
    composable<StoreDestination.ScannerView> {
        // Without the camera permission the scanner asks for it; a refusal gives way to the no-permission screen.
        val scope = rememberCoroutineScope()
        val requestCamera = androidx.camera.core.d_2.J(
            Manifest.permission.CAMERA,
            {},
            { scope.launch(block = noCameraPermissionEffect(permissionHandler)) }
        )
        if (!androidx.camera.core.d_2.E(LocalContext.current)) {
            LaunchedEffect(Unit) { requestCamera() }
        }
        ScreenContent(scanSink, usageTracker, purchaseFlow, navigatorHost, Modifier, storeTheme, 6).invoke(currentComposer, 0)
    }
    composable<StoreDestination.NoCameraPermission> {
        val context = LocalContext.current
        // Back from the settings with the permission granted returns to the scanner below; back
        // from this screen closes the flow.
        Utils.PermissionSettingsScreen(
            onBackFromSettings = { if (androidx.camera.core.d_2.E(context)) navController.popBackStack() },
            onBackNavigated = onDismiss
        )
    }
}
