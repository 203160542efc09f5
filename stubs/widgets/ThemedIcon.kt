// Hand-on under the tree's other name: Material 3's Icon, in the form MirrorComposeLambda's audio icon calls it (no modifier),
// handing on to app.topbar.IconComposable.
package widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.topbar.IconComposable

object ThemedIcon {
    @JvmStatic
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        IconComposable.icon(painter, contentDescription, modifier, tint, composer, changed, defaults)
}
