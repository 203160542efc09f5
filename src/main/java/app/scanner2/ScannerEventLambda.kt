/*
 * Reacts to scanner events, with the behaviour chosen by caseId. Case 0 finishes the activity on a
 * true flag. Other cases handle search results: a missing connection shows the scan screen again,
 * and other failures show an error dialog whose buttons depend on the failure kind. Both failure
 * paths set the busy flag, and success results change nothing.
 */
package app.scanner2

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.defaults.ComposeDefaults
import app.defaults.Failure
import app.defaults.InboxResultSuccess
import app.defaults.ProductSearchSuccess
import app.coroutines.DialogButtonSpec
import app.tracking.LayerTrack
import com.talsarex.main.R
import com.talsarex.main.ui.settings.SettingsComposable
import com.talsarex.scanner.data.ProductSearchFailure
import com.talsarex.scanner.ui.TextCodeScannerActivity

class ScannerEventLambda(
    private val activity: TextCodeScannerActivity,
    private val caseId: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseId) {
            // Null or false leaves the activity open; a non-Boolean value throws on the cast.
            0 -> if (p1 as Boolean? == true) activity.finish()
            else -> {
                // A null event does nothing; a value of another type throws here.
                val param = p1 as ComposeDefaults?
                if (param != null) {
                    val router = activity.router
                    when (param) {
                        is Failure -> {
                            // The payload must be a ProductSearchFailure, or this cast throws.
                            val error = param.value as ProductSearchFailure
                            val busy = router.mutableBusy
                            // NoInternet skips the dialog and shows the scan screen, with its
                            // progress state starting true.
                            if (error is ProductSearchFailure.NoInternet) {
                                val showProgress = mutableStateOf(true)
                                val composeView = router.composeView.value
                                composeView.setContent { ScanScreenContent(showProgress, router).invoke(currentComposer, 0) }
                                busy.value = true
                            } else {
                                val showProgress = mutableStateOf(true)
                                val retry = SearchRetryAction(router, showProgress, 2)
                                // Every dialog path reuses this kind-0 action for closing, while
                                // the retry button chains the same retry with kind 1.
                                val dismissAction = ChainedSearchAction(retry, router, 0)
                                val primary: DialogButtonSpec
                                val secondary: DialogButtonSpec?
                                val dismiss: ChainedSearchAction?
                                if (error !is ProductSearchFailure.InvalidEAN &&
                                    error !is ProductSearchFailure.ProductNotFound
                                ) {
                                    // Failures other than InvalidEAN and ProductNotFound get Retry
                                    // and Close buttons and a null dismiss action.
                                    primary = DialogButtonSpec(
                                        R.string.product_scanner_action_retry,
                                        ChainedSearchAction(retry, router, 1)
                                    )
                                    secondary = DialogButtonSpec(R.string.close, dismissAction)
                                    dismiss = null
                                } else {
                                    // InvalidEAN or ProductNotFound gets a single OK button. Its
                                    // action also serves as the dismiss action.
                                    primary = DialogButtonSpec(R.string.ok, dismissAction)
                                    val messageResId = error.errorResId
                                    val message = router.resourcesDelegate.getLocalizedString(messageResId)
                                    // Both failure kinds are tracked under the same NoProductFound
                                    // event, with the localized error text as its value.
                                    router.tracker.track(LayerTrack("Scanner Error NoProductFound", message))
                                    secondary = null
                                    dismiss = dismissAction
                                }
                                busy.value = true
                                val composeView = router.composeView.value
                                composeView.setContent { SettingsComposable(error, showProgress, primary, secondary, dismiss).invoke(currentComposer, 0) }
                            }
                        }
                        is InboxResultSuccess -> {}
                        is ProductSearchSuccess -> {}
                    }
                }
            }
        }
    }
}
