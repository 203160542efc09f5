/*
 * Writes a float fixed at construction into a semantics receiver's traversal index. kind makes no
 * difference, because both branches assign the same value.
 */
package app.navigation4

import kotlin.Unit
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Applies a fixed float value to a semantics receiver.
 */
class SemanticsFloat(val value: Float, val kind: Int) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver): Unit {
        semantics.let {
            when (kind) {
                0 -> it.traversalIndex = value
                else -> it.traversalIndex = value
            }
            return Unit
        }
    }
}
