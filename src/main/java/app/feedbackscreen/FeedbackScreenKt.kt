// Missing project part, written from its one caller (app.camera.ScreenContent mode 2, which nothing creates; no call gives the screen's content):
// the feedback screen's frame, with the close action that the caller passes.
package app.feedbackscreen

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.feedback2.FeedbackViewModel
import app.feedbackinput.FeedbackInput
import app.feedbackoptions.FeedbackOptions
import com.talsarex.main.R

object FeedbackScreenKt {
    @JvmStatic
    fun FeedbackScreen(
        modifier: Modifier,
        viewModel: FeedbackViewModel,
        input: FeedbackInput,
        options: FeedbackOptions,
        onEvent: (Any?, Any?) -> Unit,
        onClose: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        composableLambdaInstance(0, false, @Composable {
            Column(modifier) { TextButton(onClick = onClose) { Text(stringResource(R.string.close)) } }
        }).invoke(composer, changed)
    }
}
