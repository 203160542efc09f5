// Missing project screen, written from its caller (SylaRexKt.SylaRexScreen): shown instead of the result screen when there is no
// analysis result, main image or concern list; its one button closes the skin analysis. The error page (erroractions.ErrorActions)
// shows it with a retry button above the close button.
package fallback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.perf.FilledButton
import app.theme2.TypographyStyles
import com.talsarex.main.R

@Composable
fun SkinAnalysisFallbackScreen(onClose: () -> Unit, onRetry: (() -> Unit)? = null) {
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White).padding(16.dp).testTag("skin-analysis-fallback-screen"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(R.string.error_general_problem), style = TypographyStyles.TextStyle08)
        if (onRetry != null) {
            FilledButton(modifier = Modifier.fillMaxWidth().padding(top = 24.dp), text = stringResource(R.string.reload), onClick = onRetry)
        }
        FilledButton(modifier = Modifier.fillMaxWidth().padding(top = 24.dp), text = stringResource(R.string.close), onClick = onClose)
    }
}
