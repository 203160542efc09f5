// Missing project member, written from its caller (BaseEncoder.ForcedUpdateScreen): the surface a full screen is drawn on.
package app.ui.common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Fills the screen with the theme's surface and shows [content] on it. */
@Composable
fun ScreenSurface(content: @Composable () -> Unit) {
    Surface(modifier = Modifier.fillMaxSize(), content = content)
}
