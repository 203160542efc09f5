package cb

import kotlin.jvm.internal.Lambda

/**
 * Calls [f]; variant 0 returns its result, the others return Unit.
 */
class b_2(@JvmField val e: Int, @JvmField val f: () -> Any?) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (e) {
            0 -> return f.invoke()
            // Variants 1 and the else branch behave the same: f still runs, but its result is
            // dropped.
            1 -> {
                f.invoke()
                return Unit
            }
            else -> {
                f.invoke()
                return Unit
            }
        }
    }
}
