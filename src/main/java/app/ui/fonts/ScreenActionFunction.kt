package app.ui.fonts

import app.coroutine.ExceptionFactory
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.testTag
import app.skin.screen.SylaRexWithoutIntroOverlay
import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.CoroutineDispatcher
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.foundation.lazy.LazyListState

// Each caseIndex is a separate small lambda sharing this class.
class ScreenActionFunction(val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Both arguments are ignored; this constructor always selects case 25.
     */
    constructor(caseIndex: Int, p: h1.p_2) : this(25)

    /**
     * The argument is ignored; this constructor always selects case 0, which throws on every call.
     */
    constructor(caseIndex: n4.e_2) : this(0)

    override operator fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> throw ExceptionFactory.create(p1)
            1 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = 0.9f
                Unit
            }

            2 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = 0.0f
                Unit
            }

            3 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = 0.9f
                Unit
            }

            4 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = 0.0f
                Unit
            }

            5 -> {
                x3.w_2.e(p1 as SemanticsPropertyReceiver, 1)
                Unit
            }

            // The safe cast yields null when p1 is null or is not an CoroutineDispatcher.
            6 -> return (p1 as Element?) as? CoroutineDispatcher
            7 -> {
                x3.x_2.a(p1 as SemanticsPropertyReceiver)
                Unit
            }

            8 -> {
                val m = p1 as w2.l_2
                m.c(false)
                Unit
            }

            9 -> {
                // This only checks the type; a wrong argument throws ClassCastException.
                p1 as SemanticsPropertyReceiver
                Unit
            }

            // Negating Int.MIN_VALUE overflows and returns Int.MIN_VALUE unchanged.
            10 -> return -(p1 as Int)
            11 -> return -(p1 as Int)
            12 -> return p1 as Int
            13 -> {
                val properties = p1 as w2.l_2
                properties.c(false)
                Unit
            }

            14 -> {
                p1 as x0.p_2
                x0.g0_2.c(null, 3)
            }

            15 -> return x0.p_2.e(p1 as x0.p_2, 0)
            16 -> return x0.p_2.e(p1 as x0.p_2, 1)
            17 -> {
                val builder = p1 as y8.n0_2
                SylaRexWithoutIntroOverlay
                y8.n0_2.a(builder, "skin_analysis_without_intro_overlay")
                Unit
            }

            18 -> {
                p1 as x0.p_2
                x0.l0_2.b
            }

            19 -> {
                val scope = p1 as x0.p_2
                val l = 1L
                // Packs l into both 32-bit halves: for l = 1 this gives (1 shl 32) or 1 =
                // 4294967297.
                val spec = y0.d_2.r(0F, 0F, n4.j(l and 4294967295L or (l shl 32)), 3)
                val alignment = x0.c_2.g
                val sizeLambda = a6.u0_2(scope, 17, alignment)
                x0.g0_2.a
                val sizeFunction = x0.f0_2(sizeLambda, 2)
                x0.m0_2(x0.w0_2(null, x0.u0_2(sizeFunction, spec), null, null, null, 61))
            }

            20 -> {
                p1 as x0.p_2
                x0.m0_2.b
            }

            21 -> {
                x3.x_2.a(p1 as SemanticsPropertyReceiver)
                Unit
            }

            22 -> return 500L
            23 -> {
                p1 as Int
                null
            }

            24 -> {
                val list = p1 as List<*>
                // The list needs at least two Number items, or this throws. Each item is truncated
                // by toInt().
                return LazyListState((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }

            25 -> {
                p1 as androidx.compose.foundation.lazy.layout.b1_2
                Unit
            }

            26 -> {
                x3.x_2.a(p1 as SemanticsPropertyReceiver)
                Unit
            }

            27 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                x3.x_2.a(receiver)
                receiver.testTag = ("input_dialog")
                Unit
            }

            28 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                x3.w_2.a
                receiver.j(x3.u_2.h, Unit)
                Unit
            }

            else -> {
                x3.x_2.a(p1 as SemanticsPropertyReceiver)
                Unit
            }
        }
    }
}
