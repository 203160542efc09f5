// Missing project class, written from its callers: the base the discover UI states (discover/*UiState) extend; its companion holds the tenant selection top bar (u_2 kind 28).
package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation4.NavigationComponents
import app.navigation4.TransparentAppBarConfig
import talsatra.TalsaTraUiState

abstract class AppUtils {
    companion object {
        /** The tenant selection bar's look (u_2 kind 28): no close icon; remembered per UI state. */
        @Composable
        fun rememberBarState(state: TalsaTraUiState): TransparentAppBarConfig =
            remember(state) { TransparentAppBarConfig(showCloseIcon = false) }

        /** The tenant selection screen's top bar (u_2 kind 28): the title and a back arrow that calls onBack. */
        @Composable
        fun SelectionTopBar(contentDescription: String?, title: String?, barState: TransparentAppBarConfig, onBack: () -> Unit) =
            NavigationComponents.showSelectionMenu(
                options = title,
                contentDescription = contentDescription,
                stateHolder = barState.copy(onNavigateUpClick = onBack),
            )
    }
}
