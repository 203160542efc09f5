// Stand-in under an obfuscated name: Compose foundation's Modifier.padding(start, top, end, bottom) in the form Java calls it, with
// the Dp values as floats and the default mask of the Kotlin call (bit set = that side left at 0.dp; ToolbarIconContent), handing on
// to androidx.compose.foundation.layout.padding.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    @JvmStatic
    fun A(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier = modifier.padding(
        start = if (defaults and 1 != 0) 0.dp else start.dp,
        top = if (defaults and 2 != 0) 0.dp else top.dp,
        end = if (defaults and 4 != 0) 0.dp else end.dp,
        bottom = if (defaults and 8 != 0) 0.dp else bottom.dp,
    )

    /** Modifier.padding(all) with the padding in whole dp, as MirrorComposeLambda's save icon calls it. */
    @JvmStatic
    fun w(modifier: Modifier, all: Int): Modifier = modifier.padding(all.dp)
}
