// Missing project composable, written from its caller (OnboardingContentLambda's error-overlay content): the skin analysis's waiting screen for an SDK stage, a progress indicator on the screen background.
package loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.raltavel.SdkErrorType
import app.theme2.ColorPalette
import theme.BackgroundColor

/** The SDK stage the analysis is waiting for. */
data class AnalysisLoadingState(val stage: SdkErrorType)

@Composable
fun AnalysisLoadingScreen(state: AnalysisLoadingState) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
            .testTag("analysis_loading_screen_" + state.stage.name.lowercase()),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = Color(ColorPalette.Color01.toULong()))
    }
}
