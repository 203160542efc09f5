// Stand-in under an obfuscated name: Compose foundation's Modifier.background(color, shape) with the colour as a packed long, as Java calls it (ComposeContent), handing on to androidx.compose.foundation.background; and Modifier.clickable.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /**
     * Modifier.clickable(enabled, onClickLabel, onClick) with the default mask of the Kotlin call (bit 0 set: enabled left
     * at true, bit 1: no label), as the country list's rows call it (RegionListItemContent).
     */
    @JvmStatic
    fun f(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, defaults: Int): Modifier =
        modifier.clickable(enabled = defaults and 1 != 0 || enabled, onClickLabel = if (defaults and 2 != 0) null else onClickLabel) { onClick() }
}
