// Missing project class, written from its callers (ScreenContent's form, the feedback graph's onboarding): a step in the feedback
// sheet, by kind: 0 back, 1 to the error screen, 2 to the success screen, 3 to the form; the first commit's
// FeedbackNavigationAction (which stays out) with the mirror's kinds too (SeldaRoScreen, SeldaRoContent): 10 to the
// products, 11 to the look of the month, each popping the back stack up to its tab.
package app.compose.screens

import androidx.navigation.NavHostController
import app.actions.ProductListTab
import com.talsarex.feedback.navigation.FeedbackDestinations

class NavigatorAction(private val navigator: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navigator.popBackStack()
            1 -> navigator.navigate(FeedbackDestinations.ErrorSendingFeedback)
            2 -> navigator.navigate(FeedbackDestinations.SuccessSendingFeedback)
            10 -> navigator.navigate("DiscoverProducts") { popUpTo(ProductListTab.DISCOVER_PRODUCTS.name) }
            11 -> navigator.navigate("LookOfTheMonth") { popUpTo(ProductListTab.LOOK_OF_THE_MONTH.name) }
            else -> navigator.navigate(FeedbackDestinations.Form)
        }
    }
}
