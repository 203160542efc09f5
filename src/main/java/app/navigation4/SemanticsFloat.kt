package app.navigation4

import fy.z_2
import x3.k
import x3.w_2

/**
 * Applies a fixed float value to a semantics receiver.
 */
class SemanticsFloat(val value: Float, val kind: Int) : ty.c_2<k, z_2> {
    /**
     * Both kind branches apply the same fixed value to the receiver.
     */
    override fun b(semantics: k): z_2 {
        semantics.let {
            when (kind) {
                0 -> w_2.k(it, value)
                else -> w_2.k(it, value)
            }
            return z_2.a
        }
    }
}
