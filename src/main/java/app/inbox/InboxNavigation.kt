// Missing project parts, written from their one caller AppUtil.InboxNavHost and the inbox's routes ("overview_screen" and
// "error_screen_consent_missing" from BaseEncoder.InboxScreen, "detail_screen" from dispatch4 DispatchAction kind 16): the inbox's nav graph and its navigation observer.
package app.inbox

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.error.ErrorScreen
import app.error.TextSpec
import app.inbox.ui3.InboxOverviewContent
import app.inbox2.OpenExternalUrlAction
import app.inbox4.InboxMessageDetailState
import app.inbox4.InboxOverviewMessageState
import app.theme2.TypographyStyles
import com.google.common.util.concurrent.b_2
import com.talsarex.main.R
import kotlinx.coroutines.launch

/** Overview (start), message detail and the consent-missing error, each drawn inside the scaffold's [innerPadding]. */
fun NavGraphBuilder.inboxDestinations(
    inboxState: State<InboxOverviewMessageState>,
    viewModel: InboxViewModel,
    navController: NavHostController,
    innerPadding: PaddingValues,
    detailState: State<InboxMessageDetailState?>,
    handleInboxExit: () -> Unit,
) {
    composable("overview_screen") {
        val scope = rememberCoroutineScope()
        InboxOverviewContent(
            inboxState.value,
            innerPadding,
            onMessageClicked = { message ->
                viewModel.selectMessage(message.id)
                navController.navigate("detail_screen")
            },
            onMessageDelete = { message -> viewModel.findMessageById(message.id)?.let { scope.launch { viewModel.deleteMessage(it) } } },
            onRefetchMessages = { scope.launch { viewModel.forcedInboxRefetchUseCase.inboxRepository.refetchZenvotoInboxMessagesUseCase.sendEvent() } },
            onMarkMessageAsSeen = { message -> viewModel.findMessageById(message.id)?.let { scope.launch { viewModel.markMessageAsSeen(it) } } },
        )
    }
    composable("detail_screen") {
        val scope = rememberCoroutineScope()
        val detail = detailState.value ?: return@composable
        b_2.f(
            Modifier.padding(innerPadding),
            detail.inboxDetailMessage,
            { action ->
                // A link button hands its url on as the deeplink to open, then leaves the inbox.
                if (action is OpenExternalUrlAction) {
                    viewModel.handleInboxActionsUseCase.zenvotoDeeplinkListener.storeDeeplink(action.url.toString())
                    handleInboxExit()
                }
            },
            { viewModel.findMessageById(detail.inboxDetailMessage.id)?.let { scope.launch { viewModel.markMessageAsOpened(it) } } },
            currentComposer,
            0,
        )
    }
    composable("error_screen_consent_missing") {
        ErrorScreen.ShowErrorScreen(
            Modifier.padding(innerPadding),
            TextSpec(resId = R.string.onboarding_consent_required_title, style = TypographyStyles.TextStyle03),
            TextSpec(resId = R.string.onboarding_seldaro_info_consent_required_text, style = TypographyStyles.TextStyle09),
            true,
            // The screen's button reloads: back to the overview, which loads the messages again.
            { navController.popBackStack("overview_screen", inclusive = false) },
        )
    }
}

/**
 * Opens the message that the inbox was started for (its collapse id) once the messages have loaded; the same body as
 * BackgroundTaskLambda.openSelectedMessage, which nothing calls.
 */
suspend fun observeInboxNavigation(viewModel: InboxViewModel, navController: NavHostController) {
    viewModel.uiState.collect { state ->
        if (state.inboxMessages.isNotEmpty()) {
            val messageId = viewModel.messageId
            if (messageId != null) {
                state.inboxMessages.firstOrNull { it.collapseId == messageId }?.let { message ->
                    viewModel.selectMessage(message.id)
                    navController.navigate("detail_screen")
                }
            }
            // Cleared even when no message matched, so an unknown id is never retried.
            viewModel.messageId = null
        }
    }
}
