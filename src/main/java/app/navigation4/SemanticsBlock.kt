package app.navigation4

import fy.z_2
import x3.k
import x3.w_2

/**
 * Applies the owner's traversal value to a semantics receiver.
 */
class SemanticsBlock(val owner: TransparentAppBarConfig, val kind: Int) : ty.c_2<k, z_2> {
    /**
     * Both kind branches apply the same toolbar traversal value to the receiver.
     */
    override fun b(p1: k): z_2 {
        p1.let {
            when (kind) {
                0 -> w_2.k(it, owner.toolbarTraversalOrder.value)
                else -> w_2.k(it, owner.toolbarTraversalOrder.value)
            }
            return z_2.a
        }
    }
}
