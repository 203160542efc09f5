// Stand-in for PlatformSelectionBehaviorsImpl's context, selectedTextType and textClassificationSession (private in Compose foundation 1.9) as ae/SuspendTask kind 23 (its session-creating lambda) reads and sets them: reflection on the real object.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package selection

import android.content.Context
import android.view.textclassifier.TextClassifier
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.SelectedTextType

internal val PlatformSelectionBehaviorsImpl.context: Context get() = field("context").get(this) as Context

internal val PlatformSelectionBehaviorsImpl.selectedTextType: SelectedTextType get() = field("selectedTextType").get(this) as SelectedTextType

internal var PlatformSelectionBehaviorsImpl.textClassificationSession: TextClassifier?
    get() = field("textClassificationSession").get(this) as TextClassifier?
    set(value) = field("textClassificationSession").set(this, value)

private fun field(name: String) =
    PlatformSelectionBehaviorsImpl::class.java.getDeclaredField(name).also { it.isAccessible = true }
