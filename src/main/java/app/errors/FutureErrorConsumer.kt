// Missing project part, written from its one caller (app.textselection.ComposeLambda tag 3, which nothing creates): the main screen's error
// content, with a retry button and a button that opens the app's store link.
package app.errors

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import com.talsarex.main.R

object FutureErrorConsumer {
    @JvmStatic
    fun Content(startTime: Long, onRetry: () -> Unit, link: String, composer: Composer, changed: Int) {
        composableLambdaInstance(0, false, @Composable {
            val uriHandler = LocalUriHandler.current
            Column {
                Text(stringResource(R.string.error_general_problem))
                TextButton(onClick = onRetry) { Text(stringResource(R.string.error_overlay_message_retry)) }
                TextButton(onClick = { uriHandler.openUri(link) }) { Text(link) }
            }
        }).invoke(composer, changed)
    }
}
