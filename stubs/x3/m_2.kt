// Stand-in under an obfuscated name: Compose UI's Modifier.clearAndSetSemantics(properties) in the form the country list's
// rows call it (RegionListItemContent), handing on to androidx.compose.ui.semantics.clearAndSetSemantics.
package x3

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics

object m_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(modifier: Modifier, properties: Function1<*, *>): Modifier =
        modifier.clearAndSetSemantics { (properties as (SemanticsPropertyReceiver) -> Any?)(this) }
}
