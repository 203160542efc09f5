/*
 * Draws one of two pieces of scanner overlay content inside an animated visibility scope, chosen
 * by kind. Kind 0 shows the captured frame at the preview size; any other kind shows the error
 * hint on a half-transparent black rounded background. Both read Compose state held in
 * ScannerState, so they recompose when capturedBitmap or errorHint changes and draw nothing while
 * that value is null.
 */
package app.scanner4

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import app.theme2.ColorPalette
import app.theme2.TypographyStyles

internal class AnimatedVisibilityContent(private val kind: Int, private val state: ScannerState) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        when (kind) {
            0 -> {
                state.capturedBitmap.value?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.size(ScannerScreens.previewWidth, ScannerScreens.previewHeight)
                    )
                }
            }

            else -> {
                // The test tag lets UI tests find the hint; the text arrives already localized
                // from brieflyShowErrorHint.
                state.errorHint.value?.let { text ->
                    Text(
                        text = text,
                        modifier = Modifier
                            .testTag("scanner_not_supported_code_error_hint")
                            .background(
                                color = Color.Black.copy(alpha = 0.5f),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 16.dp, vertical = 4.dp),
                        color = Color(ColorPalette.Color06.toULong()),
                        style = TypographyStyles.TextStyle09
                    )
                }
            }
        }
    }
}
