package app.scanner4

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import app.common.TintedIcon
import app.theme2.ColorPalette
import app.theme2.TypographyStyles
import app.theme.Colors

/**
 * Renders one of two overlays. Kind 0 shows the captured bitmap, and any other value shows the
 * error hint.
 */
private class AnimatedVisibilityContent(private val kind: Int, private val state: ScannerState) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        when (kind) {
            0 -> {
                // Renders nothing while no bitmap is held, for example after pauseScanning resets
                // it to null.
                state.capturedBitmap.value?.let {
                    TintedIcon(
                        imageVector = it.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.size(previewWidth, previewHeight)
                    )
                }
            }

            else -> {
                // Nothing is shown while errorHint is null. The test tag lets UI tests locate the
                // hint.
                state.errorHint.value?.let { text ->
                    Text(
                        text = text,
                        modifier = Modifier
                            .testTag("scanner_not_supported_code_error_hint")
                            .background(
                                color = Colors.withAlpha(0.5f, Colors.baseColor),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 16.dp, vertical = 4.dp),
                        color = ColorPalette.Color06,
                        style = TypographyStyles.TextStyle09
                    )
                }
            }
        }
    }
}
