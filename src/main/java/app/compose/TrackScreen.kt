// Missing project parts, written from their caller (ProductList's ProductsDialog): the beauty mirror's screen tracking.
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import app.ui.seldaro.SeldaRoPageView
import tracking.ScreenName

/** Builds the tracked name of a product list: the list's label, marked as a look's products when [isLook]. */
class ScreenNameFormatter {
    fun format(label: String, isLook: Boolean): String =
        if (isLook) "Beauty Mirror Look Products $label".trim() else "Beauty Mirror Products $label".trim()
}

/** Sends one page view of [name] to the screen's tracker each time [screen] or [name] changes. */
@Composable
fun TrackScreen(screen: Any?, name: ScreenName) {
    key(screen) { TrackPageView(SeldaRoPageView(name.value)) }
}
