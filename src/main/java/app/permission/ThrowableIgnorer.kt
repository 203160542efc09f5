/*
 * A function object that takes a Throwable and does nothing with it, whatever kind it was built
 * with.
 */
package app.permission

class ThrowableIgnorer(val kind: Int) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    companion object {
        @JvmField val INSTANCE = ThrowableIgnorer(0)
        @JvmField val ALT_INSTANCE = ThrowableIgnorer(1)
    }
}
