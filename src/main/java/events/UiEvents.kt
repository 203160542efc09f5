// Missing project pieces, written from their caller (Utils.RetrySnackbarHost): a screen's one-off error messages, each
// shown as a snackbar whose retry action calls onRetry.
package events

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.talsarex.main.R
import kotlinx.coroutines.flow.Flow

/** The messages a screen sends to be shown once. */
typealias UiEventFlow = Flow<String>

@Composable
fun HandleUiEvents(uiEvents: UiEventFlow, snackbarState: SnackbarHostState, onRetry: () -> Unit) {
    val retryLabel = stringResource(R.string.product_scanner_action_retry)
    LaunchedEffect(uiEvents) {
        uiEvents.collect { message ->
            if (snackbarState.showSnackbar(message, actionLabel = retryLabel) == SnackbarResult.ActionPerformed) {
                onRetry()
            }
        }
    }
}
