/*
 * Builds the content for the guide, scan, analysis and error destinations of the scan flow. Each
 * branch casts navController, creates remembered callbacks that close over the view model or
 * controller, and passes them to SylaRexScreen or to the error page. Callbacks are cached in
 * composer slots and rebuilt only when the instance they capture changes, so children see stable
 * lambdas across recompositions. The guide branch also launches two effects and switches between
 * an error message and the screen depending on a status flag.
 */
package app.skin.screen

import actions.NavigationAction
import animation.AnimationState
import androidx.compose.runtime.Composer
import effects.VisibilityEffect
import erroractions.ErrorActions
import errors.ErrorMessage
import kotlinx.coroutines.CoroutineScope
import app.tordelio.SylaRexViewModel
import app.skincare.ui.SkinCareCoroutine
import sylarex.SkinErrorPage
import sylarex.SylaRexErrorPage2
import app.scan.criteria.SylaRexScreen
import app.raltavel.SdkErrorType
import status.rememberStatus
import x0.j
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry

/**
 * index picks the destination: 0 guide, 1 scan, 2 analysis, anything else the error page.
 * navController holds a NavHostController for 0 to 2 but NavigationHandlers for the error page.
 */
class ScanScreenContent(
    val content: (Any?) -> Unit,
    val navController: Any?,
    val viewModel: SylaRexViewModel,
    val index: Int
) : Function4<j, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * Shortcut for the guide destination: it fixes index to 0, so navController must be a
     * NavHostController.
     */
    constructor(content: (Any?) -> Unit, viewModel: SylaRexViewModel, navController: NavHostController) :
        this(content, navController, viewModel, 0)

    override fun invoke(scope: j, entry: NavBackStackEntry, composer: Composer, flags: Int) {
        // rememberedValue returns this sentinel for a slot that holds no value yet; every branch
        // compares against it to decide whether to build a callback.
        val empty = androidx.compose.runtime.Composer.Empty
        when (index) {
            0 -> {
                // This cast fails with ClassCastException if the instance was built with
                // NavigationHandlers.
                val controller = navController as NavHostController
                com.google.common.util.concurrent.a_2.h(content, true, composer, 48)
                // visibilityScope.a() is read twice in this branch: here for targetState and again
                // before SylaRexScreen for the visible flag.
                val visibilityScope = scope.a
                val targetState = visibilityScope.a().d.value
                // Unlike ||, or evaluates both sides, so both changedInstance calls run and read
                // their slots on every composition; short-circuiting would skip a slot read and
                // misalign the ones that follow.
                val effectChanged = composer.changedInstance(scope) or composer.changedInstance(viewModel)
                var effect = composer.rememberedValue()
                if (effectChanged || effect == empty) {
                    // Rebuilt only when scope or viewModel changes, then handed to b_2.f together
                    // with targetState.
                    effect = VisibilityEffect(scope, viewModel, null, 6)
                    composer.updateRememberedValue(effect)
                }
                androidx.compose.runtime.b_2.f(composer, targetState, effect as suspend CoroutineScope.() -> Unit)
                // unavailable drives both the status effect and the branch below; it is part of
                // the key, so the SkinCareCoroutine is rebuilt whenever the flag flips, for
                // example from true to false.
                val unavailable = rememberStatus(composer).isUnavailable
                val statusChanged = composer.changedInstance(viewModel) or composer.changed(unavailable)
                var statusEffect = composer.rememberedValue()
                if (statusChanged || statusEffect == empty) {
                    statusEffect = SkinCareCoroutine(viewModel, unavailable, null, 4)
                    composer.updateRememberedValue(statusEffect)
                }
                androidx.compose.runtime.b_2.f(composer, unavailable, statusEffect as suspend CoroutineScope.() -> Unit)
                // Distinct replace-group keys keep the error message and the guide screen in
                // separate groups, so flipping unavailable discards one subtree's slots instead of
                // reusing them for the other.
                if (unavailable) {
                    composer.startReplaceGroup(-125598896)
                    ErrorMessage(6, composer)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-125458590)
                    // The guide uses SylaRexCallback 2 and 3 and NavigationAction 5, while the
                    // scan and analysis branches use their own indices; swapping them changes the
                    // behavior each callback is built with.
                    val config = ScreenDestination.GuideDestination.config
                    val animationChanged = composer.changedInstance(viewModel)
                    var animationUpdater = composer.rememberedValue()
                    if (animationChanged || animationUpdater == empty) {
                        animationUpdater = AnimationStateUpdater(viewModel, 1)
                        composer.updateRememberedValue(animationUpdater)
                    }
                    val onAnimation = animationUpdater as (AnimationState, Float) -> Unit
                    val primaryChanged = composer.changedInstance(viewModel)
                    var primary = composer.rememberedValue()
                    if (primaryChanged || primary == empty) {
                        primary = SylaRexCallback(viewModel, 2)
                        composer.updateRememberedValue(primary)
                    }
                    val primaryAction = primary as () -> Unit
                    val secondaryChanged = composer.changedInstance(viewModel)
                    var secondary = composer.rememberedValue()
                    if (secondaryChanged || secondary == empty) {
                        secondary = SylaRexCallback(viewModel, 3)
                        composer.updateRememberedValue(secondary)
                    }
                    val secondaryAction = secondary as () -> Unit
                    val controllerChanged = composer.changedInstance(controller)
                    var navigate = composer.rememberedValue()
                    if (controllerChanged || navigate == empty) {
                        navigate = NavigationAction(controller, 5)
                        composer.updateRememberedValue(navigate)
                    }
                    val navigateAction = navigate as () -> Unit
                    // The visible flag is true only when the transition's current state and its d
                    // value both equal Visible; if either one differs, for example current Visible
                    // but d not yet Visible, it is false.
                    val transition = visibilityScope.a()
                    val currentState = transition.a.a()
                    val visible = x0.a0_2.Visible
                    SylaRexScreen(controller, config, viewModel, onAnimation, primaryAction, secondaryAction, navigateAction,
                        currentState == visible && transition.d.value == visible, composer, 0, 0)
                    composer.endReplaceGroup()
                }
            }
            1 -> {
                // Same as the guide screen without the status check and effects, so no replace
                // groups are needed because the slot sequence never varies between compositions.
                val controller = navController as NavHostController
                com.google.common.util.concurrent.a_2.h(content, true, composer, 48)
                val config = ScreenDestination.ScanDestination.config
                val animationChanged = composer.changedInstance(viewModel)
                var animationUpdater = composer.rememberedValue()
                if (animationChanged || animationUpdater == empty) {
                    animationUpdater = AnimationStateUpdater(viewModel, 0)
                    composer.updateRememberedValue(animationUpdater)
                }
                val onAnimation = animationUpdater as (AnimationState, Float) -> Unit
                val primaryChanged = composer.changedInstance(viewModel)
                var primary = composer.rememberedValue()
                if (primaryChanged || primary == empty) {
                    primary = SylaRexCallback(viewModel, 0)
                    composer.updateRememberedValue(primary)
                }
                val primaryAction = primary as () -> Unit
                val secondaryChanged = composer.changedInstance(viewModel)
                var secondary = composer.rememberedValue()
                if (secondaryChanged || secondary == empty) {
                    secondary = SylaRexCallback(viewModel, 1)
                    composer.updateRememberedValue(secondary)
                }
                val secondaryAction = secondary as () -> Unit
                val controllerChanged = composer.changedInstance(controller)
                var navigate = composer.rememberedValue()
                if (controllerChanged || navigate == empty) {
                    navigate = NavigationAction(controller, 4)
                    composer.updateRememberedValue(navigate)
                }
                val navigateAction = navigate as () -> Unit
                val transition = scope.a.a()
                val currentState = transition.a.a()
                val visible = x0.a0_2.Visible
                SylaRexScreen(controller, config, viewModel, onAnimation, primaryAction, secondaryAction, navigateAction,
                    currentState == visible && transition.d.value == visible, composer, 0, 0)
            }
            // Analysis passes false as the visible flag and 128 as the last argument to
            // SylaRexScreen, and builds SylaRexCallback 5 and 6 and NavigationAction 6.
            2 -> {
                val controller = navController as NavHostController
                com.google.common.util.concurrent.a_2.h(content, false, composer, 48)
                val config = ScreenDestination.AnalysisDestination.config
                val animationChanged = composer.changedInstance(viewModel)
                var animationUpdater = composer.rememberedValue()
                if (animationChanged || animationUpdater == empty) {
                    animationUpdater = AnimationStateUpdater(viewModel, 2)
                    composer.updateRememberedValue(animationUpdater)
                }
                val onAnimation = animationUpdater as (AnimationState, Float) -> Unit
                val primaryChanged = composer.changedInstance(viewModel)
                var primary = composer.rememberedValue()
                if (primaryChanged || primary == empty) {
                    primary = SylaRexCallback(viewModel, 5)
                    composer.updateRememberedValue(primary)
                }
                val primaryAction = primary as () -> Unit
                val secondaryChanged = composer.changedInstance(viewModel)
                var secondary = composer.rememberedValue()
                if (secondaryChanged || secondary == empty) {
                    secondary = SylaRexCallback(viewModel, 6)
                    composer.updateRememberedValue(secondary)
                }
                val secondaryAction = secondary as () -> Unit
                val controllerChanged = composer.changedInstance(controller)
                var navigate = composer.rememberedValue()
                if (controllerChanged || navigate == empty) {
                    navigate = NavigationAction(controller, 6)
                    composer.updateRememberedValue(navigate)
                }
                SylaRexScreen(controller, config, viewModel, onAnimation, primaryAction, secondaryAction,
                    navigate as () -> Unit, false, composer, 0, 128)
            }
            else -> {
                // For the error page, navController carries NavigationHandlers instead of a
                // controller; only restartActivity is used, and it fills two argument positions of
                // ErrorActions.
                val handlers = navController as NavigationHandlers
                com.google.common.util.concurrent.a_2.h(content, false, composer, 48)
                // The error type is fixed to INITIALISATION; nothing from entry or the view model
                // selects it.
                SkinErrorPage(null, SylaRexErrorPage2(SdkErrorType.INITIALISATION), composer, 0, 1)
                val restart = handlers.restartActivity
                val changed = composer.changedInstance(viewModel)
                var callback = composer.rememberedValue()
                // The view-model callback with index 4 goes in the last callback position of
                // ErrorActions, after the two restart arguments.
                if (changed || callback == empty) {
                    callback = SylaRexCallback(viewModel, 4)
                    composer.updateRememberedValue(callback)
                }
                ErrorActions(null, null, null, restart, restart, callback as () -> Unit, composer, 0)
            }
        }
    }
}
