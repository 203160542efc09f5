// Missing project code, written from its caller (app/topbar/ScreenLambda kind 1, the mirror's NavHost), with the bodies of
// the first commit's app/actions/ScreenContentLambda kinds 0 and 1 (the looks sheet and the discover-products sheet). That
// merged group stays out: its kind 2 is another version of the product scanner's screen and needs a dozen missing classes
// (the scanner's permission gate, analytics, navigation and actions). MirrorNavHost is the NavHost that ScreenLambda kind 1
// builds: the variant's route, or the look of the month, is its start destination.
package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.callbacks.CallbackComposables
import app.compose.ComposableLambdaFactory
import app.makeup2.MakeupPresets
import app.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import app.topbar.ScreenLambda

/** A sheet destination of the mirror: [content] for the scope, hidden from accessibility while it leaves. */
class MirrorSheetDestination(
    val key: Int,
    val content: (AnimatedContentScope) -> SeldaRoContent,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        val lambda = ComposableLambdaFactory.composableLambda(key, content(scope), composer)
        CallbackComposables.HiddenFromAccessibilityWhileExiting(scope, lambda, composer, (changed and 0xe) or 0x30)
    }
}

/** ScreenContentLambda kind 0: the looks sheet. */
fun LooksDestination(
    onBack: () -> Unit,
    config: (Any?) -> Unit,
    presenter: MakeupPresets,
    navigation: NavHostController,
    handler: () -> Unit,
    holder: MutableState<Any?>,
    gate: () -> Unit,
    state: State<Any?>,
) = MirrorSheetDestination(-1286427658) { scope ->
    @Suppress("UNCHECKED_CAST")
    SeldaRoContent(scope, onBack, config, presenter, navigation, handler, holder, gate, state as State<Boolean>)
}

/** ScreenContentLambda kind 1: the discover-products sheet. */
fun DiscoverProductsDestination(
    presenter: MakeupPresets,
    navigation: NavHostController,
    onBack: () -> Unit,
    handler: () -> Unit,
    config: (Any?) -> Unit,
    holder: MutableState<Any?>,
    gate: () -> Unit,
    state: State<Any?>,
) = MirrorSheetDestination(657544247) { scope ->
    @Suppress("UNCHECKED_CAST")
    SeldaRoContent(scope, presenter, navigation, onBack, handler, config, holder, gate, state as State<Boolean>)
}

/**
 * The mirror's screens over the camera picture: [startDestination] is "ProductVariants/<variantId>" or "LookOfTheMonth".
 * [onClose] leaves the mirror, [onBack] goes back from a sheet, [onSelect] hears whether a sheet is shown and [onRetry]
 * loads again after an error. Whether the looks sheet is open, and whether the mirror is busy, are held here.
 */
@Composable
fun MirrorNavHost(
    navigator: NavHostController,
    presenter: MakeupPresets,
    startDestination: String,
    onClose: () -> Unit,
    onBack: () -> Unit,
    onSelect: (Any?) -> Unit,
    onRetry: () -> Unit,
) {
    val looksOpened = remember { mutableStateOf<Any?>(false) }
    val busy = remember { mutableStateOf<Any?>(false) }
    val builder = remember(navigator, presenter, onClose, onBack, onSelect, onRetry) {
        ScreenLambda(presenter, navigator, onClose, onBack, onSelect, looksOpened, onRetry, busy)
    }
    @Suppress("UNCHECKED_CAST")
    NavHost(navigator, startDestination, builder = builder as NavGraphBuilder.() -> Unit)
}
