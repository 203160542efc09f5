// Hand-on under the tree's other name: Material 3's Icon(painter, contentDescription, modifier, tint) as MirrorComposeLambda calls
// it with its composer (the tint as its packed value), handing on to androidx.compose.material3.Icon.
package app.topbar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.ui.compose.invokeComposable

object IconComposable {
    @JvmStatic
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        invokeComposable(composer) { Icon(painter, contentDescription, modifier ?: Modifier, Color(tint.toULong())) }
}
