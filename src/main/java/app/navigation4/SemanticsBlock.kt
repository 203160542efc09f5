package app.navigation4

import kotlin.Unit
import x3.k
import x3.w_2

/**
 * Applies the owner's traversal value to a semantics receiver.
 */
class SemanticsBlock(val owner: TransparentAppBarConfig, val kind: Int) : Function1<k, Unit> {
    /**
     * Both kind branches apply the same toolbar traversal value to the receiver.
     */
    override fun invoke(p1: k): Unit {
        p1.let {
            when (kind) {
                0 -> w_2.k(it, owner.toolbarTraversalOrder.value)
                else -> w_2.k(it, owner.toolbarTraversalOrder.value)
            }
            return Unit
        }
    }
}
