/*
 * Hosts the store feature's screen and owns its nav controller and the shared info-sheet flag.
 * From the current back-stack entry it works out whether the scanner view or the
 * no-camera-permission route is showing. That result styles the status-bar strip, the system bars
 * and the Scaffold. The top bar gets the current route and can open the sheet.
 * StoreScaffoldContent receives the same controller, flag and feature objects to build the
 * NavHost. HandleNavigation is given that controller too, along with the close callback.
 */
package app.scanner3

import coroutine.ViewModelOwnerUtils.DefaultSystemBars
import coroutine.ViewModelOwnerUtils.ScannerSystemBars
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.scanner.availability.StoreAvailabilityFlag
import com.talsarex.scanner.ui.navigation.StoreDestination
import app.tracking.TrackingLocals.LocalTracker
import app.scanner2.ProductScannerViewModel
import app.scanner2.ScannerComponents
import app.scanner4.ScannerController
import app.scanner4.ScannerSetup
import app.scanner4.ScannerState
import events.SharedEvents
import app.ui.screens.BaseEncoder.Companion.HandleNavigation
import app.theme2.StatusBarBackground
import app.shared.util.resolveStoreDestination
import app.ui.screens.BaseEncoder.Companion.ScannerScaffold
import app.datalayer.Tracker

/**
 * isOnboarding chooses the onboarding start route, and settings decides between the store dialog
 * and the scanner view; both choices are made in StoreScaffoldContent.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun StoreScreenContent(
    isOnboarding: Boolean,
    permissionHandler: SharedEvents,
    actions: () -> Unit,
    settings: StoreAvailabilityFlag,
    scanSink: ProductScannerViewModel,
    usageTracker: ScannerComponents,
    purchaseFlow: ScannerState,
    navigator: ScannerController,
    storeTheme: ScannerSetup
) {
    // This controller is remembered here and shared with HandleNavigation and the NavHost, so all
    // three act on one back stack.
    val navController = rememberNavController()
    // Reading the back stack as state recomposes this function on every navigation, so the route
    // flags and the toolbar follow the visible screen.
    val currentBackStackEntry = navController.currentBackStackEntryAsState()
    // Example: on the scanner route this is true, so the strip and the scaffold turn black, no
    // system-bar inset is added and the NavHost gets no inner padding.
    val isScannerView = resolveStoreDestination(currentBackStackEntry.value) == StoreDestination.ScannerView
    // On the no-camera-permission route the toolbar is told that its start destination is
    // permanent.
    val isNoCameraPermission =
        resolveStoreDestination(currentBackStackEntry.value) == StoreDestination.NoCameraPermission
    // The cast throws a ClassCastException if the value in LocalTracker is not a Tracker.
    val tracker = LocalTracker.current as Tracker
    // Remembered so the flag survives recomposition; the toolbar sets it to true, and the bottom
    // sheet in StoreScaffoldContent sets it back to false.
    val showInfoDialog = remember { mutableStateOf(false) }

    // Receives the same controller the NavHost uses, plus the callback that closes the feature.
    HandleNavigation(permissionHandler, navController, actions)

    // Background behind the status bar, as tall as the status bar inset.
    val statusBars = WindowInsets.statusBars
    // The height turns the top status-bar inset from pixels into dp using the current density; for
    // example, 72 px at density 3 gives 24 dp.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(with(LocalDensity.current) { statusBars.getTop(this).toDp() })
            .background(if (isScannerView) Color.Black else StatusBarBackground)
    )

    // Declared as var because the system-bar padding is added only off the scanner view;
    // testTagsAsResourceId exposes test tags as resource ids to UI test tools.
    var scaffoldModifier = Modifier
        .fillMaxSize()
        .semantics { testTagsAsResourceId = true }
        .background(if (isScannerView) Color.Black else Color.White)
    // Off the scanner view the scaffold is padded by the system-bar insets and uses the default
    // bar style; on the scanner view no inset is added and the scanner bar style is used.
    if (!isScannerView) {
        DefaultSystemBars()
        scaffoldModifier = scaffoldModifier.windowInsetsPadding(WindowInsets.systemBars)
    } else {
        ScannerSystemBars()
    }

    // currentRoute must be a StoreDestination, so the cast throws if resolveStoreDestination
    // returns anything else, null included.
    Scaffold(
        modifier = scaffoldModifier,
        topBar = {
            ScannerScaffold(
                isDarkToolbar = isScannerView,
                isStartDestinationPermanent = isNoCameraPermission,
                onCloseFeature = actions,
                navigator = permissionHandler,
                onShowOnboardingSheet = { showInfoDialog.value = true },
                currentRoute = resolveStoreDestination(currentBackStackEntry.value) as StoreDestination
            )
        }
    ) { innerPadding ->
        StoreScaffoldContent(
            isDialogOnly = isScannerView,
            isOnboardingFlow = isOnboarding,
            dialogState = showInfoDialog,
            storeSettings = settings,
            navigator = tracker,
            onDismiss = actions,
            permissionHandler = permissionHandler,
            scanSink = scanSink,
            usageTracker = usageTracker,
            purchaseFlow = purchaseFlow,
            navigatorHost = navigator,
            storeTheme = storeTheme,
            navController = navController,
            innerPadding = innerPadding
        )
    }
}
