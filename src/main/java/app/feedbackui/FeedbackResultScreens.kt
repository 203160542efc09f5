// Missing project composables, written from their caller (app.compose.screens.ScreenContent, the feedback sheet's result
// destinations, which call them with the composer): the thanks after a sent feedback, and the error when sending failed, whose
// second button goes back to the form to try again.
package app.feedbackui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.perf.FilledButton
import app.theme.AppTypography
import com.talsarex.main.R

/** The success screen: the thanks and a button that closes the sheet through [onClose]. */
fun compose(modifier: Modifier?, onClose: () -> Unit, composer: Composer, changed: Int) {
    composableLambdaInstance(-1592840316, false, @Composable {
        Column((modifier ?: Modifier).fillMaxWidth().padding(16.dp).testTag("feedback_success")) {
            Text(stringResource(R.string.feedback_sent), style = AppTypography.headline)
            FilledButton(Modifier.fillMaxWidth().padding(top = 16.dp), text = stringResource(R.string.close), onClick = onClose)
        }
    }).invoke(composer, changed)
}

/** The error screen: the failure, a button back to the form ([onRetry]) and one that closes the sheet ([onClose]). */
fun feedbackErrorScreen(modifier: Modifier?, onClose: () -> Unit, onRetry: () -> Unit, composer: Composer, changed: Int) {
    composableLambdaInstance(874511127, false, @Composable {
        Column((modifier ?: Modifier).fillMaxWidth().padding(16.dp).testTag("feedback_error")) {
            Text(stringResource(R.string.error_pls_retry_shortly), style = AppTypography.headline)
            FilledButton(Modifier.fillMaxWidth().padding(top = 16.dp), text = stringResource(R.string.error_overlay_message_retry), onClick = onRetry)
            FilledButton(Modifier.fillMaxWidth().padding(top = 8.dp), text = stringResource(R.string.close), onClick = onClose)
        }
    }).invoke(composer, changed)
}
