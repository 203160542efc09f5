// Stand-in under an obfuscated name: Compose UI's Modifier.composed(factory) with the factory as the compiled
// (Modifier, Composer, Int) function the country list's rows give it (RegionListItemContent), handing on to
// androidx.compose.ui.composed.
package r2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(modifier: Modifier, factory: Function3<*, *, *, *>): Modifier =
        modifier.composed { (factory as (Modifier, Composer, Int) -> Modifier)(this, currentComposer, 0) }
}
