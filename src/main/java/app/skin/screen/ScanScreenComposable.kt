/*
 * Renders one navigation destination per index by casting the untyped captured and extra values to
 * the types that branch expects and passing them to screen composables, in most branches together
 * with remembered callbacks. Each callback is cached in the composer's remembered slots and
 * rebuilt only when the object it closes over changes, so recompositions hand the same instance to
 * children. Slots are read in call order, so the sequence of rememberedValue calls inside a branch
 * must stay fixed.
 */
package app.skin.screen

import actions.NavigationAction
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import callbacks.CallbackWrapper
import decision.DecisionScreen
import app.inbox.InboxViewModel
import app.mapping.InboxActionHandler
import inboxactions.InboxCallback
import inboxmodel.InboxUiState
import inboxui.InboxContent
import garmetra.ProductGarmeTra
import sheets.ActionSheet
import sheets.ConfirmSheet
import app.tordelio.SylaRexViewModel
import x0.j
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry

/** Contents of the navigation destinations, selected by [index]. */
class ScanScreenComposable(val captured: Any?, val index: Int, val extra: Any?) : Function4<j, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * captured and extra must have the types each branch casts them to; a mismatched class fails
     * at the cast with ClassCastException.
     */
    override fun invoke(scope: j, entry: NavBackStackEntry, composer: Composer, flags: Int) {
        when (index) {
            0 -> {
                val onResult = captured as (Any?) -> Unit
                val handlers = extra as NavigationHandlers
                com.google.common.util.concurrent.b_2.h(0, composer, handlers.onRequestCameraPermission, onResult)
            }
            1 -> {
                val onResult = captured as (Any?) -> Unit
                val viewModel = extra as SylaRexViewModel
                com.google.common.util.concurrent.a_2.h(onResult, false, composer, 48)
                // changedInstance compares viewModel by identity with the value stored at the last
                // composition; a change or an empty slot creates a fresh SylaRexCallback and
                // stores it.
                val changed = composer.changedInstance(viewModel)
                var callback = composer.rememberedValue()
                if (changed || callback == androidx.compose.runtime.Composer.Empty) {
                    callback = SylaRexCallback(viewModel, 7)
                    composer.updateRememberedValue(callback)
                }
                ProductGarmeTra(callback as () -> Unit, composer, 0)
            }
            2 -> {
                val controller = captured as NavHostController
                val onAction = extra as () -> Unit
                // The branch uses two separate remembered slots: the navigation action is keyed on
                // the controller instance, and the wrapper on onAction compared by equality
                // through changed rather than by identity.
                val controllerChanged = composer.changedInstance(controller)
                var navigate = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (controllerChanged || navigate == empty) {
                    navigate = NavigationAction(controller, 9)
                    composer.updateRememberedValue(navigate)
                }
                val navigateAction = navigate as () -> Unit
                val actionChanged = composer.changed(onAction)
                var wrapped = composer.rememberedValue()
                if (actionChanged || wrapped == empty) {
                    wrapped = CallbackWrapper(6, onAction)
                    composer.updateRememberedValue(wrapped)
                }
                DecisionScreen(null, navigateAction, wrapped as () -> Unit, composer, 0)
            }
            3 -> {
                val inboxViewModel = captured as InboxViewModel
                val state = extra as State<*>
                // state.value is read during composition, so this branch recomposes when the state
                // changes; the value must be an InboxUiState.
                val value = state.value as InboxUiState
                val changed = composer.changedInstance(inboxViewModel)
                var firstHandler = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (changed || firstHandler == empty) {
                    firstHandler = InboxActionHandler(inboxViewModel, 2)
                    composer.updateRememberedValue(firstHandler)
                }
                val firstAction = firstHandler as (Any?) -> Unit
                // Both handlers close over the same view model, but each needs its own slot, so
                // changedInstance is queried once per slot to keep the reads paired.
                val changedAgain = composer.changedInstance(inboxViewModel)
                var secondHandler = composer.rememberedValue()
                if (changedAgain || secondHandler == empty) {
                    secondHandler = InboxActionHandler(inboxViewModel, 3)
                    composer.updateRememberedValue(secondHandler)
                }
                InboxContent(value, firstAction, secondHandler as (Any?) -> Unit, composer, 0)
            }
            else -> {
                val inboxViewModel = captured as InboxViewModel
                val onAction = extra as () -> Unit
                val changed = composer.changedInstance(inboxViewModel)
                var callback = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (changed || callback == empty) {
                    callback = InboxCallback(inboxViewModel, 1)
                    composer.updateRememberedValue(callback)
                }
                // The action sheet gets the remembered view-model callback plus the raw onAction;
                // only the confirm sheet receives onAction through a remembered wrapper.
                ActionSheet(callback as () -> Unit, onAction, composer, 0)
                val actionChanged = composer.changed(onAction)
                var wrapped = composer.rememberedValue()
                if (actionChanged || wrapped == empty) {
                    wrapped = CallbackWrapper(12, onAction)
                    composer.updateRememberedValue(wrapped)
                }
                ConfirmSheet(false, wrapped as () -> Unit, composer, 0, 1)
            }
        }
    }
}
