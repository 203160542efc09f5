/*
 * Supplies the composable bodies for an intro route and a store route. Each body gets its view
 * model from Hilt and sends one page-track event through the Tracker inside LaunchedEffect(Unit).
 * It then passes user actions to that view model. The intro body forwards the skip action and the
 * do-not-show-again toggle. The store body wires location-permission results into the question
 * view model.
 */
package app.scanner3

import androidx.camera.core.d_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.currentComposer
import lorvevio.ProductLorveVioViewModel
import lorvevio.onboardingProductScannerContent
import app.tracking.PageTrack
import instore.question.InStoreQuestionViewModel
import onboarding.IntroScreen
import app.shared.util.InStoreQuestionRoute
import app.datalayer.Tracker

/**
 * The screen view is tracked in an effect, so it is sent once per visit and not on every
 * recomposition.
 */
internal fun introNavRouteContent(
    navigator: Tracker,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val introViewModel = hiltViewModel<ProductLorveVioViewModel>()
    LaunchedEffect(Unit) { navigator.track(PageTrack("Intro", "Intro")) }
    val onboardingData = onboardingProductScannerContent()

    IntroScreen(
        onboardingData,
        { introViewModel.onEvent(ProductLorveVioViewModel.Action.SkinCareTaskAction) },
        { introViewModel.onEvent(ProductLorveVioViewModel.Action.DoNotShowAgainChanged(it)) }
    )
}

/**
 * The fine-location permission string is passed with two callbacks: a grant goes to
 * onLocationPermissionGranted, and a denial goes to onLocationPermissionDenied with the context
 * read from LocalContext. InStoreQuestionRoute gets a new lambda that invokes the returned action
 * each time it is called, so every tap runs the request again.
 */
internal fun storeNavRouteContent(
    navigator: Tracker,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val inStoreQuestionViewModel = hiltViewModel<InStoreQuestionViewModel>()
    val context = LocalContext.current

    // Returns the action that asks for the location permission.
    val requestLocationPermission = d_2.J(
        "android.permission.ACCESS_FINE_LOCATION",
        { inStoreQuestionViewModel.onLocationPermissionGranted() },
        { inStoreQuestionViewModel.onLocationPermissionDenied(context) }
    )
    LaunchedEffect(Unit) { navigator.track(PageTrack("Store", "Store")) }

    InStoreQuestionRoute(inStoreQuestionViewModel, { requestLocationPermission() }, currentComposer, 0)
}
