/*
 * a marks that no wait is needed; while it is unset, f suspends and keeps its continuation in b
 * only for as long as it is suspended.
 */
package androidx.compose.foundation.lazy.layout

import kotlinx.coroutines.suspendCancellableCoroutine

class f_2 : r2.q_2 {
    @JvmField
    var a: Boolean = false

    @JvmField
    val b: ArrayList<Any?> = ArrayList()

    // Suspends until resumed from outside, unless [a] is already set.
    suspend fun f() {
        if (a) return
        var awaiter: Any? = null
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                awaiter = continuation
                b.add(continuation)
            }
        } finally {
            b.remove(awaiter)
        }
    }
}
