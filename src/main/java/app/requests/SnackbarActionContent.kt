/*
 * Supplies a snackbar's Compose content as a two-argument function that takes a Composer and a
 * changed-flags Int. kind chooses the role, and both roles share state. Kind 0 emits a padded row
 * node holding the message text and, when the visuals carry a label, an action button wired to a
 * remembered callback. Kind 1 re-enters the snackbar content through n00.b_2.W with the same
 * state. Both return Unit, and every node or group the row opens is closed before it returns.
 */
package app.requests

import app.coroutine.o1_2

import app.lambdas.m0_2

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.p1_2
import androidx.compose.foundation.layout.r1_2
import androidx.compose.foundation.layout.u1_2
import androidx.compose.runtime.q1_2
import androidx.compose.runtime.Composer

import app.topbar.d6_2
import app.topbar.s4_2
import app.topbar.t4_2
import app.topbar.v_2

import n2.d_2

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.ui.Alignment.Vertical
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier

/**
 * The private primary constructor keeps kind limited to the two values that the public
 * constructors pass.
 */
class SnackbarActionContent private constructor(
    val kind: Int,
    val state: s4_2
) : (Any?, Any?) -> Any? {

    constructor(state: s4_2) : this(0, state)

    /**
     * Any Int selects kind 1, the restart role, whatever its value.
     */
    constructor(state: s4_2, unused: Int) : this(1, state)

    override fun invoke(obj1: Any?, obj2: Any?): Any? {
        return when (kind) {
            // Snackbar row: the message text and, when present, the action button.
            0 -> {
                val visuals: t4_2 = state.a
                val composer = obj1 as Composer
                val changed = obj2 as Int
                // Bits 0 and 1 of `changed` decide whether this call may be skipped; when skipped,
                // composer.skipToGroupEnd() keeps the previous output.
                if ((changed and 3) != 2 || !composer.skipping) {
                    val modifier = Modifier
                    val fillWidth: Modifier = u1_2.d(modifier, 1.0f)
                    // spacing is reused below for the modifier placed before the action button.
                    val spacing = 8f
                    val verticalPadding = 14f
                    val padded: Modifier = c_2.z(fillWidth, 16f, verticalPadding, spacing, verticalPadding)
                    val alignment: Vertical = r2.c_2.n
                    val measurePolicy: r1_2 =
                        p1_2.a(androidx.compose.foundation.layout.i_2.a, alignment, composer, 48)
                    // Long.hashCode folds the 64-bit compound key into an Int by XOR-ing its high
                    // and low halves.
                    val compositeKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val localMap: q1_2 = composer.currentCompositionLocalMap
                    val materialized: Modifier = r2.a_2.c(composer, padded)
                    val factory: () -> ComposeUiNode = ComposeUiNode.Constructor
                    // On first composition (composer.inserting) the layout node is built from the factory;
                    // later passes reuse the existing node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash: ComposeUiNode.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash
                    // The hash update runs only on insertion or when the remembered value no
                    // longer equals the hash, so a stable key skips it.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        np.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val textStyle: m0_2 = pe.b_2.i
                    val message: String = visuals.a
                    if (!(1.0f > 0.0)) {
                        g1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The text gets a 1.0 layout weight, so it takes the row width that the button
                    // leaves over.
                    d6_2.b(
                        message, LayoutWeightElement(true, 1.0f), 0L, 0L, null, 0L, null, 0L, 2, false, 3, 0,
                        textStyle, composer, 0, 24960, 110588
                    )
                    val actionLabel: String? = visuals.b
                    if (actionLabel != null) {
                        // The two branches open replace groups with different keys, so the
                        // composer keeps the slots for the with-button and without-button layouts
                        // apart. The single endReplaceGroup after the branches closes whichever
                        // group was opened.
                        composer.startReplaceGroup(-686841136)
                        c_2.g(composer, u1_2.o(modifier, spacing))
                        val stateChanged = composer.changed(state)
                        var onAction = composer.rememberedValue()
                        // The click callback is rebuilt only when state changed or nothing was
                        // remembered yet, so recompositions reuse the same o1_2 instance.
                        if (stateChanged || onAction === Composer.Empty) {
                            onAction = o1_2(state, 25)
                            composer.updateRememberedValue(onAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        v_2.i(
                            onAction as () -> Unit,
                            androidx.compose.ui.platform.a_2.a(u1_2.s(modifier), "snackbar_action_button"),
                            false, null, null, null,
                            d_2.e(2054879775, bi.p_2(actionLabel, 4), composer),
                            composer, 805306416, 508
                        )
                    } else {
                        composer.startReplaceGroup(-690787157)
                    }
                    composer.endReplaceGroup()
                    // Closes the node begun by startReusableNode; the two calls must stay paired.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Restarts the snackbar content on recomposition.
            else -> {
                val composer = obj1 as Composer
                // This role builds its changed flags from the constant 1 and does not read obj2.
                val changed = androidx.compose.runtime.b_2.C(1)
                n00.b_2.W(state, composer, changed)
                Unit
            }
        }
    }
}
