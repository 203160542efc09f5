// Missing project classes, written from their one caller (app.lambdas.DispatchingLambda kind 8, which nothing creates): a screen and
// its UI state; the caller reads no member of the state and tells nothing of what the screen shows, so it only takes its place.
package screens

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ScreenUiState

object ScreenComposables {
    @JvmStatic
    @Composable
    fun Screen(state: ScreenUiState) {
        Box(Modifier)
    }
}
