package app.navigation4

import kotlin.Unit
import x3.k
import x3.w_2

/**
 * Applies a fixed float value to a semantics receiver.
 */
class SemanticsFloat(val value: Float, val kind: Int) : Function1<k, Unit> {
    /**
     * Both kind branches apply the same fixed value to the receiver.
     */
    override fun invoke(semantics: k): Unit {
        semantics.let {
            when (kind) {
                0 -> w_2.k(it, value)
                else -> w_2.k(it, value)
            }
            return Unit
        }
    }
}
