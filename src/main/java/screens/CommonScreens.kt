package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.perf.FilledButton
import app.theme.AppTypography
import com.talsarex.main.R

/** Screen parts shared by several screens. */
object CommonScreens {
    /**
     * The confirm button under a selection list: the app's filled button with [text], clickable
     * only while [enabled]. The caller gives its size and place through [modifier].
     */
    @JvmStatic
    @Composable
    fun ConfirmButton(modifier: Modifier, text: String, enabled: Boolean, onClick: () -> Unit) {
        FilledButton(modifier = modifier, text = text, enabled = enabled, onClick = onClick)
    }

    /**
     * Shown when the feedback could not be sent (ComposableContentLambda kind 8): the error text,
     * a button that tries again ([onRetry]) and one that leaves the feedback ([onClose]).
     */
    @JvmStatic
    @Composable
    fun FeedbackErrorScreen(modifier: Modifier, onRetry: () -> Unit, onClose: () -> Unit) {
        Column(
            modifier.fillMaxSize().padding(16.dp).testTag("feedback_error_screen"),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.error_overlay_title), style = AppTypography.headline)
            Text(stringResource(R.string.error_pls_retry_shortly), style = AppTypography.body)
            FilledButton(Modifier.fillMaxWidth().padding(top = 24.dp), text = stringResource(R.string.reload), onClick = onRetry)
            FilledButton(Modifier.fillMaxWidth().padding(top = 8.dp), text = stringResource(R.string.close), onClick = onClose)
        }
    }
}
