/*
 * Implements a one-argument function whose behaviour depends on kind. Kind 0 finds the Activity
 * behind LocalContext. Kinds 1–9, 14, 19 and 22–26 hand either ScreenActionFunction(12) or another
 * instance of this class to g0_2.i or g0_2.j and return the result. Kinds 10–13 and 15–18 negate
 * an Int. Kinds 20, 21, 27 and 28 work on a semantics receiver, or do nothing, and return Unit.
 * Every other kind clears the s flag on a j0_2 node and returns false.
 */
package compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.q1_2
import androidx.compose.ui.platform.LocalContext
import app.onboarding.compose.j0_2
import app.ui.fonts.ScreenActionFunction
import p3.z1
import x0.g0_2
import x3.x_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * One-argument function selected by [kind]: resolving the hosting activity, building values for
 * composable destinations, negating integers, or updating semantics.
 */
class ComposeSemanticsLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * The expected type of p1 depends on kind; an argument of the wrong type fails at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as q1_2
                var context = androidx.compose.runtime.b_2.w(scope, LocalContext) as Context?

                // Unwrap context wrappers until an activity is found
                while (true) {
                    // An Activity is itself a ContextWrapper, so it is returned here. For a
                    // wrapper around an Activity, one baseContext step finds it; a context that is
                    // not a wrapper ends the search with null.
                    if (context is ContextWrapper) {
                        if (context !is Activity) {
                            context = context.baseContext
                            continue
                        }
                    } else {
                        context = null
                    }
                    return context as Activity?
                }
            }
            1 -> return g0_2.i(ScreenActionFunction(12))
            // Instances of this class with kinds 10–13 and 15–18 are Int negators, so kinds 2, 3,
            // 6, 7, 14, 19, 24 and 25 pass a negating function, while the other delegating kinds
            // pass ScreenActionFunction(12).
            2 -> return g0_2.j(ComposeSemanticsLambda(11))
            3 -> return g0_2.i(ComposeSemanticsLambda(16))
            4 -> return g0_2.j(ScreenActionFunction(12))
            5 -> return g0_2.i(ScreenActionFunction(12))
            6 -> return g0_2.j(ComposeSemanticsLambda(15))
            7 -> return g0_2.i(ComposeSemanticsLambda(12))
            8 -> return g0_2.j(ScreenActionFunction(12))
            9 -> return g0_2.i(ScreenActionFunction(12))
            10 -> {
                // p1 must be a non-null Int: 5 becomes -5, and Int.MIN_VALUE overflows back to
                // itself.
                val value = p1 as Int
                return -value
            }
            11 -> {
                val value = p1 as Int
                return -value
            }
            12 -> {
                val value = p1 as Int
                return -value
            }
            13 -> {
                val value = p1 as Int
                return -value
            }
            14 -> return g0_2.j(ComposeSemanticsLambda(10))
            15 -> {
                val value = p1 as Int
                return -value
            }
            16 -> {
                val value = p1 as Int
                return -value
            }
            17 -> {
                val value = p1 as Int
                return -value
            }
            18 -> {
                val value = p1 as Int
                return -value
            }
            19 -> return g0_2.i(ComposeSemanticsLambda(13))
            20 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Unlike kind 27, this kind calls w_2.g with 0 before x_2.a.
                x3.w_2.g(receiver, 0)
                x_2.a(receiver)
                return Unit
            }
            // The argument is ignored.
            21 -> return Unit
            22 -> return g0_2.j(ScreenActionFunction(12))
            23 -> return g0_2.i(ScreenActionFunction(12))
            24 -> return g0_2.j(ComposeSemanticsLambda(17))
            25 -> return g0_2.i(ComposeSemanticsLambda(18))
            26 -> return g0_2.j(ScreenActionFunction(12))
            27 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                x_2.a(receiver)
                return Unit
            }
            28 -> {
                val receiver = p1 as SemanticsPropertyReceiver?
                val value = e2.b_2.a
                return Unit
            }
            else -> {
                // Reached for kind 29 and above or for negative kinds; p1 must be a j0_2, or the
                // cast throws.
                val node = p1 as z1?
                val semanticsNode = node as j0_2
                semanticsNode.s = false
                p3.f_2.o(semanticsNode)
                // The node is passed to p3.f_2.o only after s is set to false.
                return false
            }
        }
    }

}
