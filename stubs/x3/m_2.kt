// Stand-in under an obfuscated name: Compose UI's semantics modifiers in the forms the app calls them, handing on to
// androidx.compose.ui.semantics: clearAndSetSemantics(properties) (the country list's rows, RegionListItemContent) and
// semantics(mergeDescendants, properties) (the feedback sheet, FeedbackHostContent).
package x3

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics

object m_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(modifier: Modifier, properties: Function1<*, *>): Modifier =
        modifier.clearAndSetSemantics { (properties as (SemanticsPropertyReceiver) -> Any?)(this) }

    @JvmStatic
    fun b(modifier: Modifier, mergeDescendants: Boolean, properties: (SemanticsPropertyReceiver) -> Unit): Modifier =
        modifier.semantics(mergeDescendants, properties)
}
