/*
 * Steps state a toward item index e on each frame, clamping the frame value to offset f and
 * passing state.a only the part not yet recorded in g. It calls frame.a() and clears h when
 * state.a returns less than asked or when t0_2.b holds, and calls frame.a() once the frame value
 * crosses threshold j. Once t0_2.c reports the target, it throws ItemFoundInScroll with state.b(e)
 * and m.a.
 */
package androidx.compose.foundation.lazy.layout

class q0_2(
    @JvmField val a: h1.r_2,
    @JvmField val e: Int,
    @JvmField val f: Float,
    @JvmField val g: kotlin.jvm.internal.v_2,
    @JvmField val h: kotlin.jvm.internal.u_2,
    @JvmField val i: Boolean,
    @JvmField val j: Float,
    @JvmField val k: kotlin.jvm.internal.w_2,
    @JvmField val l: Int,
    @JvmField val m: kotlin.jvm.internal.y_2
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val frame = o as y0.i_2
        val state = a
        val targetIndex = e
        val settled = h
        val reverse = i
        if (!t0_2.c(state, targetIndex)) {
            val targetOffset = f
            val orientation = (frame.e.value as Number).toFloat()
            // Never step past the target offset.
            val navTimestamp = if (targetOffset > 0f) {
                // With f at 500 a frame value of 620 becomes 500 and 300 stays 300; with f at
                // -500, -620 becomes -500.
                if (orientation > targetOffset) targetOffset else orientation
            } else {
                if (orientation < targetOffset) targetOffset else orientation
            }
            val accumulated = g
            // Delta still owed: with g.a at 320 and a clamped 500, 180 goes to state.a.
            val ceiling = navTimestamp - accumulated.a
            val stepAmount = state.a(ceiling)
            if (!t0_2.c(state, targetIndex) && !t0_2.b(reverse, state, targetIndex)) {
                if (ceiling != stepAmount) {
                    frame.a()
                    settled.a = false
                    return Unit
                }
                accumulated.a += ceiling
                val threshold = j
                if (reverse) {
                    if ((frame.e.value as Number).toFloat() > threshold) {
                        frame.a()
                    }
                } else if ((frame.e.value as Number).toFloat() < (-threshold)) {
                    frame.a()
                }
                val attempts = k
                val edgeMargin = l
                if (reverse) {
                    // From the second attempt on, if the target lies more than l items past
                    // state.e(), jumps to l items short of it: target 50, e() 10 and l 5 give 45.
                    if (attempts.a >= 2 && targetIndex - state.e() > edgeMargin) {
                        state.f(targetIndex - edgeMargin)
                    }
                } else {
                    if (attempts.a >= 2 && state.c() - targetIndex > edgeMargin) {
                        state.f(edgeMargin + targetIndex)
                    }
                }
            }
        }
        if (t0_2.b(reverse, state, targetIndex)) {
            state.f(targetIndex)
            settled.a = false
            frame.a()
        } else if (t0_2.c(state, targetIndex)) {
            val viewportOffset = state.b(targetIndex)
            throw (ItemFoundInScroll(viewportOffset, m.a as y0.k))
        }
        return Unit
    }
}
