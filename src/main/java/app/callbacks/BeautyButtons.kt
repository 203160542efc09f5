package app.callbacks

import androidx.compose.animation.EnterExitState
import androidx.compose.runtime.Composer
import app.compose.screens.FeedbackHostContent
import app.install.AppStoreLinks
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.actions.MirrorVariant
import app.makeup2.MakeupViewModel
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.compose.rememberNavController
import app.actions.SeldaRoScaffold

/** Composables of the beauty mirror. Only the members that the build's callers use are here. */
object BeautyButtons {

    /**
     * The mirror toolbar's navigate-up (ConfirmAction, which MirrorScreenAction puts on the toolbar): back to the sheet
     * before; on the first sheet, where there is none, [onDismiss] runs instead.
     */
    @JvmStatic
    fun dismiss(navController: androidx.navigation.NavHostController, onDismiss: () -> Any?) {
        if (!navController.popBackStack()) onDismiss()
    }

    /**
     * The live mirror: the first commit's mirror scaffold (the camera picture with the comparison slider, arrows, overlay and
     * error banner), whose overlay holds the mirror's screens (MirrorNavHost), which start at [variant]'s route ("ProductVariants/<id>"
     * or "LookOfTheMonth"). onTapCapture leaves the mirror; going back from the first screen does the same. Each screen
     * that comes in says whether the comparison slider is used under it.
     */
    @Composable
    @JvmStatic
    fun Show(
        variant: String?,
        viewModel: MakeupViewModel,
        currentVariant: MirrorVariant?,
        onShowJsError: () -> Unit,
        onOpenBottomSheet: (String?) -> Unit,
        onTapCapture: () -> Unit,
        onChangeMirrorClick: () -> Unit,
    ) {
        val navigator = rememberNavController()
        val startDestination = variant ?: "LookOfTheMonth"
        val sliderEnabled = remember { mutableStateOf<Any?>(false) }
        val sliderPosition = remember { mutableStateOf<Any?>(0.5f) }
        // The slider and its arrows move the view model's divider; the scaffold reads it from this state.
        LaunchedEffect(viewModel) { viewModel.sliderPosition.collect { sliderPosition.value = it } }
        // A variant that arrives while the mirror is open is taken once (the overlay opens it).
        LaunchedEffect(currentVariant) { if (currentVariant != null) onOpenBottomSheet(currentVariant.variantId) }
        val onBack: () -> Unit = remember(navigator, onTapCapture) { { if (!navigator.popBackStack()) onTapCapture() } }
        val onSelect: (Any?) -> Unit = remember(sliderEnabled) { { enabled -> sliderEnabled.value = enabled } }
        val scaffold = SeldaRoScaffold(
            viewModel, navigator, startDestination, currentVariant, onBack, onSelect, onTapCapture, onChangeMirrorClick,
            sliderEnabled, sliderPosition,
        )
        // The scaffold's overlay holds the mirror's screens (MirrorNavHost).
        Box(Modifier.fillMaxSize().testTag("beauty_mirror_screen")) {
            scaffold(this, currentComposer, 0)
        }
    }

    /** Written from its one call (ToolbarIconContent kind 0, which nothing creates): content that takes only a modifier; the plainest form, a box with it. */
    @Composable
    @JvmStatic
    fun hostContent(modifier: Modifier) {
        Box(modifier)
    }

    /**
     * The feedback sheet (FeedbackHostContent's restart calls it): FeedbackHostContent kind 0 in a restart group, which
     * recomposes through kind 1.
     */
    @JvmStatic
    fun feedbackHost(cacheKey: Long, onNavigate: () -> Unit, screenOwner: AppStoreLinks, composer: Composer, changed: Int) {
        val restart = composer.startRestartGroup(-1471356431)
        FeedbackHostContent(cacheKey, onNavigate, screenOwner).invoke(restart, changed)
        @Suppress("UNCHECKED_CAST")
        restart.endRestartGroup()?.updateScope(FeedbackHostContent(cacheKey, onNavigate, screenOwner, changed) as (Composer, Int) -> Unit)
    }

    /** SeldaRoContent's names for the effects in CallbackComposables: the toolbar set when the sheet comes in. */
    @JvmStatic
    fun ToolbarEffect(state: EnterExitState, onEnter: () -> Unit, composer: Composer, changed: Int) =
        CallbackComposables.OnEnterTransition(state, onEnter, composer, changed)

    /** Back while the sheet is shown. */
    @JvmStatic
    fun DismissEffect(state: EnterExitState, onBack: () -> Unit, composer: Composer, changed: Int) =
        CallbackComposables.TransitionBackHandler(state, onBack, composer, changed)

    /** Tells onSelect that a sheet is shown. */
    @JvmStatic
    fun SelectionEffect(onSelect: (Boolean) -> Unit, selected: Boolean, composer: Composer, changed: Int) =
        CallbackComposables.ToolbarEffect(onSelect, selected, composer, changed)

    /** The action when the sheet leaves. */
    @JvmStatic
    fun RefreshEffect(state: EnterExitState, onExit: () -> Unit, composer: Composer, changed: Int) =
        CallbackComposables.OnExitTransition(state, onExit, composer, changed)
}
