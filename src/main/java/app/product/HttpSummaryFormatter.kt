/*
 * A two-argument function object whose behaviour depends on the variant number. The companion
 * keeps one shared instance per variant. Both variants cast their arguments without checks, so a
 * wrong argument type fails with a cast exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.product

import kotlin.jvm.internal.Lambda
import kotlin.Function2

// Variant 0 is true unless both flags are set; variant 1 formats a transaction as "METHOD path".
class HttpSummaryFormatter(arity: Int, val variant: Int) :
    Lambda<Any?>(arity),
    Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Only 0 selects the boolean branch; any other variant number takes the transaction
        // branch.
        return when (variant) {
            0 -> {
                val p0 =
                    (
                        p1 as Boolean
                    )
                val p1 = p2 as Boolean;
                !p0 || !p1
            }
            else -> {
                val p0 =
                    (
                        p1 as com.chuckerteam.chucker.internal.data.entity.HttpTransaction?
                    )
                val p1 = p2 as Boolean
                // A null transaction gives "" rather than null, so callers always get a string.
                p0?.let { "${it.method} ${it.getFormattedPath(p1)}" }.orEmpty()
            }
        }
    }

    companion object {
        /**
         * Arity 2 matches the two parameters of invoke.
         */
        val NON_EMPTY_FORMATTER = HttpSummaryFormatter(2, 0)
        val PATH_FORMATTER = HttpSummaryFormatter(2, 1)
    }
}
