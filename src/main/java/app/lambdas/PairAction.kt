// Missing project class, written from its callers (the feedback sheet: ScreenContent's error screen, the graph's onboarding):
// an action on two captured values, by kind: 8 back from the error screen to the form, ready to send again; 9 rating the
// app, which opens its store page and hides the sheet.
package app.lambdas

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.feedback2.FeedbackViewModel
import app.install.AppStoreLinks

class PairAction(private val first: Any?, private val kind: Int, private val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            8 -> {
                (second as FeedbackViewModel).sendingFlag.value = false
                (first as NavHostController).popBackStack()
            }
            else -> {
                (first as AppStoreLinks).invoke()
                (second as MutableState<Any?>).value = false
            }
        }
    }
}
