// Missing project member, written from its caller (BaseEncoder.InboxScreen): the inbox screen's top bar, whose body is the composable lambda app.inbox.ui.InboxScreen.
package app.inbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import app.inbox.ui.InboxScreen

/** The overview and the consent-error screen leave the inbox through [handleInboxExit]; any other screen pops back. */
@Composable
fun InboxTopBar(
    isOverviewScreen: Boolean,
    isConsentErrorShown: Boolean,
    handleInboxExit: () -> Unit,
    navController: NavHostController,
    title: MutableState<String>,
    unreadMessagesDescription: String,
    uiState: State<*>,
) {
    InboxScreen(isOverviewScreen, isConsentErrorShown, handleInboxExit, navController, title, unreadMessagesDescription, uiState)
        .invoke(currentComposer, 0)
}
