// Stand-in under an obfuscated name: Material3's Icon(painter, contentDescription, modifier, tint) as Java calls it with the composer
// passed by hand and the tint as a packed colour long (ToolbarIconContent), handing on to androidx.compose.material3.Icon.
package app.topbar

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

object m1_2 {
    @JvmStatic
    @Composable
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Long = LocalContentColor.current.value.toLong()) {
        Icon(painter, contentDescription, modifier, Color(tint.toULong()))
    }
}
