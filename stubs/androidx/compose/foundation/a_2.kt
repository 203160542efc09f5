// Stand-in under an obfuscated name: Compose foundation's Modifier.background(color, shape) with the colour as a packed long, as Java calls it (ComposeContent), handing on to androidx.compose.foundation.background.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
}
