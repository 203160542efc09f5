// Hand-on: Compose foundation's Modifier.background(color, shape) with the colour as its packed value, the form in which the
// first commit's palette (app.theme2.ColorPalette, Java longs) hands colours to the mirror's picture buttons (PictureActions).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

fun Modifier.background(color: Long, shape: Shape): Modifier = background(Color(color.toULong()), shape)
