// Hand-on under an obfuscated name: Compose ui's Modifier.clip(shape), as the mirror's picture buttons (PictureActions) name it.
package f0

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.draw.clip as drawClip

fun Modifier.clip(shape: Shape): Modifier = drawClip(shape)
