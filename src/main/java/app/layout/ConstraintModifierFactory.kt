/*
 * Acts as a one-argument function whose behaviour is fixed by type at construction; the companion
 * object holds one shared instance for each of the four types.
 */
package app.layout

import x3.w_2
import androidx.compose.ui.semantics.testTag
import x3.x_2
import app.common2.d_2
import app.common2.j
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ConstraintModifierFactory(val type: Int) : Function1<Any?, Any?> {
    /**
     * The result is always Unit; the receiver must be s4.a_2 for types 0 and 2 and SemanticsPropertyReceiver otherwise.
     */
    override fun invoke(semanticsPropertyReceiver: Any?): Any {
        when (type) {
            0 -> {
                val semantics = semanticsPropertyReceiver as s4.a_2
                val size = semantics.d
                val parent = semantics.b
                // Types 0 and 2 pair fields of the receiver with the same fields of its b property
                // through d_2.s and j.l; type 0 passes 0f and 6, while type 2 passes integer
                // arguments.
                d_2.s(size, parent.d, 0f, 6)
                d_2.s(semantics.f, parent.f, 0f, 6)
                j.l(semantics.c, parent.c, 0f, 6)
                j.l(semantics.e, parent.e, 0f, 6)
            }
            // Type 1 and every type other than 0 and 2 both call w_2.b, but only the else branch
            // also calls x_2.a and sets the test tag.
            1 -> {
                val receiver = semanticsPropertyReceiver as SemanticsPropertyReceiver
                w_2.b(receiver)
            }
            2 -> {
                val semanticsPropertyReceiver2 = semanticsPropertyReceiver as s4.a_2
                val iStart = semanticsPropertyReceiver2.d
                val currentComposer = semanticsPropertyReceiver2.b
                d_2.s(iStart, currentComposer.d, 4, 4)
                j.l(semanticsPropertyReceiver2.e, currentComposer.e, 2, 4)
            }
            else -> {
                val receiver = semanticsPropertyReceiver as SemanticsPropertyReceiver
                w_2.b(receiver)
                x_2.a(receiver)
                // The tag is the constant held in analyze, so tests can find this node by that
                // string.
                receiver.testTag = analyze
            }
        }
        return Unit
    }

    companion object {
        private const val analyze: String = "beauty_mirror_cart_badge"

        @JvmField
        val start: ConstraintModifierFactory = ConstraintModifierFactory(0)

        @JvmField
        val top: ConstraintModifierFactory = ConstraintModifierFactory(1)

        @JvmField
        val bottom: ConstraintModifierFactory = ConstraintModifierFactory(2)

        @JvmField
        val end: ConstraintModifierFactory = ConstraintModifierFactory(3)
    }
}
