// Stand-in under an obfuscated name: Compose foundation-layout's Modifier.size(Dp) (and height) in the form Java calls it, with the Dp value
// as a float (k; BlurToggleButton, RedoAnalysisButton), handing on to androidx.compose.foundation.layout.size.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object u1_2 {
    @JvmStatic
    fun k(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** Modifier.height(Dp), with the height in whole dp as the country list's rows give it (RegionListItemContent). */
    @JvmStatic
    fun e(modifier: Modifier, height: Int): Modifier = modifier.height(height.dp)

    /** Modifier.fillMaxSize(fraction), as the mirror screens fill their sheet (SeldaRoContent, SeldaRoScaffold). */
    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)
}
