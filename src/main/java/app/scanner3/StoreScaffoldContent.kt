/*
 * Lays out the body of the store scaffold. An onboarding bottom sheet is driven by a visibility
 * flag that the caller owns. A NavHost gets its start destination from the onboarding flag and the
 * store's inStock answer, and storeNavGraph adds its routes. Scaffold padding is applied only when
 * isDialogOnly is false.
 */
package app.scanner3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.scanner.availability.StoreAvailabilityFlag
import com.talsarex.scanner.ui.navigation.StoreDestination
import lorvevio.onboardingProductScannerContent
import app.scanner2.ProductScannerViewModel
import app.scanner2.ScannerComponents
import onboarding.OnboardingBottomSheet
import app.scanner4.ScannerController
import app.scanner4.ScannerSetup
import app.scanner4.ScannerState
import events.SharedEvents
import app.datalayer.Tracker

/**
 * All feature objects are passed through unchanged to storeNavGraph; this function only uses the
 * two flags, dialogState, storeSettings and innerPadding itself.
 */
@Composable
internal fun StoreScaffoldContent(
    isDialogOnly: Boolean,
    isOnboardingFlow: Boolean,
    dialogState: MutableState<Boolean>,
    storeSettings: StoreAvailabilityFlag,
    navigator: Tracker,
    onDismiss: () -> Unit,
    permissionHandler: SharedEvents,
    scanSink: ProductScannerViewModel,
    usageTracker: ScannerComponents,
    purchaseFlow: ScannerState,
    navigatorHost: ScannerController,
    storeTheme: ScannerSetup,
    navController: NavHostController,
    innerPadding: PaddingValues
) {
    val appContainer = onboardingProductScannerContent()
    // Delegating to dialogState makes this a view of the caller's state, so the caller's toolbar
    // sets the same value and the sheet's dismiss lambda clears it.
    var isVisible by dialogState

    OnboardingBottomSheet(appContainer, isVisible, { isVisible = false })

    // The caller passes the scanner-view flag here, so on the scanner route the NavHost gets no
    // inner padding, and on any other route it is inset by the scaffold's padding.
    val modifier = if (!isDialogOnly) Modifier.padding(innerPadding) else Modifier

    // Without a selected store the store dialog comes first.
    val startDestination = when {
        // Onboarding is checked first, so it wins even when a store is already selected. Without
        // onboarding, a null inStock answer starts at StoreDialog and a selected store starts at
        // ScannerView.
        isOnboardingFlow -> StoreDestination.Onboarding
        else -> if (storeSettings.inStock == null) StoreDestination.StoreDialog else StoreDestination.ScannerView
    }

    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        // storeNavGraph gets the same navController as this NavHost, so its routes navigate within
        // this host.
        storeNavGraph(
            navigator,
            onDismiss,
            permissionHandler,
            scanSink,
            usageTracker,
            purchaseFlow,
            navigatorHost,
            storeTheme,
            navController
        )
    }
}
