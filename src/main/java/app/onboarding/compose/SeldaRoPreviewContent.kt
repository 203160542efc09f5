/*
 * Draws content in a graphics layer configured from the given state and provides that content with
 * the colour and text style.
 */
package app.onboarding.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import app.topbar.z0_2

@Composable
fun SeldaRoPreviewContent(
    modifier: Modifier,
    rememberedState: State<*>,
    size: Color,
    style: TextStyle,
    content: @Composable () -> Unit,
) {
    // The block is rebuilt only when a different state object is passed, not when the state's
    // value changes.
    val layerBlock = remember(rememberedState) { z0_2(rememberedState, 2) }
    Box(modifier.graphicsLayer(layerBlock)) {
        ProvideContentStyle(size, style, content)
    }
}
