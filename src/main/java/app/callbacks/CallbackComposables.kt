// Missing project code, written from its callers (SeldaRoScreen, SeldaRoScaffold; SeldaRoContent calls the same effects as
// BeautyButtons.ToolbarEffect/DismissEffect/SelectionEffect/RefreshEffect): the mirror screens' effects on their destination's
// enter/exit transition, and the overlay over the camera picture. Kotlin callers pass the composer by hand, as compiled code does.
package app.callbacks

import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterExitState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.navigation.NavHostController
import app.actions.MirrorNavHost
import app.actions.MirrorVariant
import app.makeup2.MakeupViewModel
import app.navigation4.NavigationComponents
import app.ui.compose.invokeComposable
import kotlinx.coroutines.flow.filterNotNull

object CallbackComposables {

    /** Runs [onEnter] when the destination comes in: its transition heads for ([state]) Visible. */
    @JvmStatic
    fun OnEnterTransition(state: EnterExitState, onEnter: () -> Unit, composer: Composer, changed: Int) =
        invokeComposable(composer) {
            LaunchedEffect(state) { if (state == EnterExitState.Visible) onEnter() }
        }

    /** The system back goes to [onBack] while the destination is shown ([state] Visible), not once it leaves. */
    @JvmStatic
    fun TransitionBackHandler(state: EnterExitState, onBack: () -> Unit, composer: Composer, changed: Int) =
        invokeComposable(composer) {
            BackHandler(state == EnterExitState.Visible, onBack)
        }

    /** Hands [value] to [onShow] when the destination comes into the composition, and again when [value] changes. */
    @JvmStatic
    fun <T> ToolbarEffect(onShow: (T) -> Unit, value: T, composer: Composer, changed: Int) =
        invokeComposable(composer) {
            LaunchedEffect(value) { onShow(value) }
        }

    /**
     * Runs [onExit] when the destination's exit transition starts: the navigation leaves it, so its transition heads for
     * ([state]) PostExit. A screen that is only taken down (the activity made again or closed) does not run it.
     */
    @JvmStatic
    fun OnExitTransition(state: EnterExitState, onExit: () -> Unit, composer: Composer, changed: Int) =
        invokeComposable(composer) {
            LaunchedEffect(state) { if (state == EnterExitState.PostExit) onExit() }
        }

    /**
     * What lies over the camera picture (SeldaRoScaffold): the toolbar the screens set on the view model (its close icon
     * runs [onClose]) and the mirror's sheets, which start on [variantId], the start route the activity resolved
     * ("ProductVariants/<id>" or "LookOfTheMonth"); a [variant] that arrives while the mirror is open is opened on top, and so
     * is the picture the mirror has taken.
     */
    @JvmStatic
    fun SeldaRoOverlay(
        navigator: NavHostController,
        viewModel: MakeupViewModel,
        variantId: String,
        variant: MirrorVariant?,
        onBackClick: () -> Unit,
        onSliderChange: (Any?) -> Unit,
        onClose: () -> Unit,
        onRetryClick: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = invokeComposable(composer) {
        Column(Modifier.fillMaxSize()) {
            val toolbar = viewModel.toolbarStateFlow.collectAsState().value
            if (toolbar.isVisible) {
                NavigationComponents.showSelectionMenu(
                    options = toolbar.title,
                    contentDescription = toolbar.contentDescription,
                    stateHolder = toolbar.config,
                    onMenuClick = onClose,
                )
            }
            MirrorNavHost(navigator, viewModel, variantId, onClose, onBackClick, onSliderChange, onRetryClick)
            LaunchedEffect(variant) { if (variant != null) navigator.navigate("ProductVariants/" + variant.variantId) }
            // A picture taken and saved (applyPhoto puts the file's name in errorMessage) opens on the selfie screen, as
            // BackgroundTaskLambda's openSelfieScreen (out) does with the name.
            LaunchedEffect(viewModel) { viewModel.errorMessage.filterNotNull().collect { navigator.navigate("Selfie/$it") } }
        }
    }

    /**
     * A destination's content (SeldaRoComposable, SeldaRoEntryComposable, the mirror's sheets): [content], a box's content, in a
     * box that accessibility services don't see while the destination leaves ([scope]'s transition heads for PostExit).
     */
    @JvmStatic
    fun HiddenFromAccessibilityWhileExiting(
        scope: androidx.compose.animation.AnimatedContentScope,
        content: androidx.compose.runtime.internal.ComposableLambda,
        composer: Composer,
        changed: Int,
    ) = invokeComposable(composer) {
        val exiting = scope.transition.targetState == EnterExitState.PostExit
        val modifier = if (exiting) Modifier.clearAndSetSemantics {} else Modifier
        androidx.compose.foundation.layout.Box(modifier) { content.invoke(this, androidx.compose.runtime.currentComposer, 6) }
    }
}
