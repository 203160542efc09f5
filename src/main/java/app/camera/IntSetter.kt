package app.camera

import kotlin.jvm.internal.Ref

/**
 * Stores each received Int into [ref]; both modes do the same.
 */
class IntSetter(
    val ref: Ref.IntRef,
    val mode: Int,
) : Function1<Any?, Unit> {
    /**
     * p1 must be a non-null Int, otherwise the cast throws.
     */
    override fun invoke(p1: Any?) {
        val value = p1 as Int
        if (mode == 0) {
            ref.element = value
        } else {
            ref.element = value
        }
    }
}
