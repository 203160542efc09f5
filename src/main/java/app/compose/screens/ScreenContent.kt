/*
 * Renders one of three feedback screens as a four-argument composable lambda chosen by caseIndex:
 * 0 shows the compose screen with a load action, 1 hands back, retry, confirmation and garment
 * callbacks to a_2.e, and any other value shows the error screen with a load action and a screen
 * action. Each callback is kept in the Composer's remembered values and rebuilt only when the view
 * model, navigator or callback it captures changes; viewModelStore is captured but never used as a
 * key.
 */
package app.compose.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.feedback2.FeedbackViewModel
import app.feedbackui.compose
import app.feedbackui.feedbackErrorScreen
import app.lambdas.PairAction
import app.nav.AppNavigator
import com.google.common.util.concurrent.a_2

class ScreenContent(
    val contentArg: FeedbackViewModel,
    val navigator: AppNavigator,
    val callback: () -> Unit,
    val viewModelStore: MutableState<*>,
    val caseIndex: Int
) : (Any?, Any?, Any?, Any?) -> Any {

    /**
     * Only the third argument is read, as the Composer; the others are ignored.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val composer = p3 as Composer
        when (caseIndex) {
            0 -> {
                // The bitwise or runs all three checks every time so each records its slot; ||
                // would skip later checks once one reported a change and misalign the slots after
                // it.
                val loadChanged = composer.changedInstance(contentArg) or
                    composer.changedInstance(navigator) or
                    composer.changed(callback)
                var viewModelLoadAction = composer.rememberedValue()
                if (loadChanged || viewModelLoadAction == Composer.Empty) {
                    // The trailing 0 here and 1 in the last branch give two FeedbackAction
                    // variants over the same captures.
                    viewModelLoadAction = FeedbackAction(contentArg, navigator, callback, viewModelStore, 0)
                    composer.updateRememberedValue(viewModelLoadAction)
                }
                compose(null, viewModelLoadAction as () -> Unit, composer, 0)
            }

            1 -> {
                // Slots are read in this fixed order, back, retry, confirmation, garment, so
                // reordering these blocks would return a cached action of the wrong kind to the
                // casts below.
                val backChanged = composer.changedInstance(navigator)
                var onViewModelBackAction = composer.rememberedValue()
                if (backChanged || onViewModelBackAction == Composer.Empty) {
                    onViewModelBackAction = NavigatorAction(navigator, 0)
                    composer.updateRememberedValue(onViewModelBackAction)
                }

                val retryChanged = composer.changedInstance(navigator) or
                    composer.changed(callback) or
                    composer.changedInstance(contentArg)
                var onRetryAction = composer.rememberedValue()
                if (retryChanged || onRetryAction == Composer.Empty) {
                    // This FeedbackAction takes navigator first and has no integer argument,
                    // unlike the two load actions.
                    onRetryAction = FeedbackAction(navigator, callback, contentArg, viewModelStore)
                    composer.updateRememberedValue(onRetryAction)
                }

                val confirmationChanged = composer.changedInstance(navigator)
                var onConfirmationAction = composer.rememberedValue()
                if (confirmationChanged || onConfirmationAction == Composer.Empty) {
                    // Back, confirmation and garment are NavigatorAction objects keyed only on
                    // navigator and told apart by their integer argument.
                    onConfirmationAction = NavigatorAction(navigator, 1)
                    composer.updateRememberedValue(onConfirmationAction)
                }

                val garmentChanged = composer.changedInstance(navigator)
                var onGarmentClickAction = composer.rememberedValue()
                if (garmentChanged || onGarmentClickAction == Composer.Empty) {
                    onGarmentClickAction = NavigatorAction(navigator, 2)
                    composer.updateRememberedValue(onGarmentClickAction)
                }

                a_2.e(
                    null,
                    contentArg,
                    onViewModelBackAction as () -> Unit,
                    onRetryAction as () -> Unit,
                    onConfirmationAction as () -> Unit,
                    onGarmentClickAction as () -> Unit,
                    composer,
                    0
                )
            }

            else -> {
                // Every caseIndex other than 0 or 1 lands here; this load action differs from case
                // 0 only in its final argument.
                val loadChanged = composer.changedInstance(contentArg) or
                    composer.changedInstance(navigator) or
                    composer.changed(callback)
                var viewModelLoadAction = composer.rememberedValue()
                if (loadChanged || viewModelLoadAction == Composer.Empty) {
                    viewModelLoadAction = FeedbackAction(contentArg, navigator, callback, viewModelStore, 1)
                    composer.updateRememberedValue(viewModelLoadAction)
                }

                val screenChanged = composer.changedInstance(navigator) or composer.changedInstance(contentArg)
                var onScreenAction = composer.rememberedValue()
                if (screenChanged || onScreenAction == Composer.Empty) {
                    // Rebuilt when either navigator or the view model is a different instance.
                    onScreenAction = PairAction(navigator, 8, contentArg)
                    composer.updateRememberedValue(onScreenAction)
                }

                feedbackErrorScreen(
                    null,
                    viewModelLoadAction as () -> Unit,
                    onScreenAction as () -> Unit,
                    composer,
                    0
                )
            }
        }
        return Unit
    }
}
