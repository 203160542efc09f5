// Missing project class, written from its callers (ScreenContent's form, the feedback graph's onboarding): a step in the feedback
// sheet, by kind: 0 back, 1 to the error screen, 2 to the success screen, 3 to the form.
package app.compose.screens

import androidx.navigation.NavHostController
import com.talsarex.feedback.navigation.FeedbackDestinations

class NavigatorAction(private val navigator: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navigator.popBackStack()
            1 -> navigator.navigate(FeedbackDestinations.ErrorSendingFeedback)
            2 -> navigator.navigate(FeedbackDestinations.SuccessSendingFeedback)
            else -> navigator.navigate(FeedbackDestinations.Form)
        }
    }
}
