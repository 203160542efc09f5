/*
 * Sets a semantics receiver's traversal index from owner.toolbarTraversalOrder, converted to
 * Float. The value is read each time invoke runs, and both kind branches do the same thing.
 */
package app.navigation4

import kotlin.Unit
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Applies the owner's traversal value to a semantics receiver.
 */
class SemanticsBlock(val owner: TransparentAppBarConfig, val kind: Int) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver): Unit {
        p1.let {
            when (kind) {
                0 -> it.traversalIndex = owner.toolbarTraversalOrder.value.toFloat()
                else -> it.traversalIndex = owner.toolbarTraversalOrder.value.toFloat()
            }
            return Unit
        }
    }
}
