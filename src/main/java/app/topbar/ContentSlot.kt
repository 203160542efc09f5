/*
 * Acts as a two-argument composable lambda: invoke receives a Composer and a changed-bits Int,
 * then runs one of five bodies chosen by caseIndex. Three of the bodies (cases 0 and 2 and the
 * last) emit a layout node with the reusable-node sequence: startReusableNode, createNode or
 * useNode, then Updater.set for measure policy, locals and modifier, with a conditional key-hash
 * setter. Each of these then passes the n2.c_2 stored in third on to draw inside that node. Case 1
 * remembers an object keyed on three contents, and case 3 forwards two strings and an array. The
 * three fields are untyped, so each body casts them and fails with ClassCastException when the
 * constructor used does not match the case.
 */
package app.topbar

import androidx.compose.ui.Modifier

/**
 * The primary constructor takes caseIndex directly, and the two secondary constructors fix it at 1
 * or 2. Cases 0 and 3 are reachable only through the primary constructor, and any caseIndex
 * outside 0–3 selects the last body.
 */
class ContentSlot(
    val first: Any?,
    val caseIndex: Int,
    val second: Any?,
    val third: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Arguments arrive as (third, first, second) and are reordered into the fields, so positional
     * callers must follow this order, not the field order.
     */
    constructor(third: n2.c_2, first: n2.c_2, second: n2.c_2) : this(first, 1, second, third)

    /**
     * Feeds case 2, which casts first to y0.q1_2 and second to SlotScope, then passes that
     * SlotScope as the first argument when invoking third.
     */
    constructor(first: y0.q1_2, third: n2.c_2, second: SlotScope) : this(first, 2, second, third)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifierCompanion = Modifier
        // Sentinel that rememberedValue returns when a slot holds nothing yet; case 1 and the last
        // case compare against it by identity.
        val empty = androidx.compose.runtime.Composer.Empty
        val unit = Unit
        return when (caseIndex) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                // Every case uses the same skip rule: it skips only when the low two bits of
                // changed equal 2 and the composer reports skipping. For example, changed = 6
                // gives 6 and 3 = 2, so the body may be skipped; changed = 7 gives 3, so the body
                // always runs.
                if ((changed and 3) != 2 || !composer.skipping) {
                    val padded = androidx.compose.foundation.layout.c_2.y(first as Modifier, 0.0f, Dimens.verticalPadding, 1)
                    val intrinsicSize = androidx.compose.foundation.layout.c1_2.Min
                    val scrolled = e00.d_2.v0(androidx.compose.foundation.layout.c_2.E(padded), second as a1.f2_2)
                    val content = third as n2.c_2
                    val columnPolicy = androidx.compose.foundation.layout.y_2.a(
                        androidx.compose.foundation.layout.i_2.c, r2.c_2.p, composer, 0
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = r2.a_2.c(composer, scrolled)
                    val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Creates the node on first insertion and reuses it on recomposition;
                    // Updater.set then writes only values that differ, and the endNode at the end
                    // of the case must pair with this call.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key-hash setter runs only on insertion or when the remembered value
                    // differs from keyHash, not on every pass.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        np.a_2.w(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // Runs inside the open node with 6 as its changed bits, so whatever the
                    // content emits becomes that node's children.
                    content.invoke(androidx.compose.foundation.layout.b0_2.a, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                val secondContent = second as n2.c_2
                val firstContent = first as n2.c_2
                val thirdContent = third as n2.c_2
                if ((changed and 3) != 2 || !composer.skipping) {
                    val filled = androidx.compose.foundation.layout.u1_2.d(modifierCompanion, 1.0f)
                    // Uses `or` rather than `||`, so all three composer.changed calls run on every
                    // pass and the same number of slots is read each time.
                    val anyChanged = composer.changed(thirdContent) or composer.changed(firstContent) or composer.changed(secondContent)
                    var measure = composer.rememberedValue()
                    // The cached object is kept while none of the three contents changed; on first
                    // composition or after any change it is rebuilt with bi.f_2 and the literal 5,
                    // then stored.
                    if (anyChanged || measure === empty) {
                        measure = bi.f_2(thirdContent, 5, firstContent, secondContent)
                        composer.updateRememberedValue(measure)
                    }
                    n3.j1_2.c(filled, measure as Function2<Any?, Any?, Any?>, composer, 6, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    val layerState = first as y0.q1_2
                    val layered = r2.a_2.a(modifierCompanion, a1.e0_2(layerState, 6))
                    val content = third as n2.c_2
                    val scope = second as SlotScope
                    // Case 2 and the last case build their policy the same way, differing only in
                    // the Boolean passed to o_2.d: false here, true in the last case.
                    val boxPolicy = androidx.compose.foundation.layout.o_2.d(r2.c_2.a, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = r2.a_2.c(composer, layered)
                    val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        np.a_2.w(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // endNode closes the node only after the content has run, so the content's
                    // output stays inside the box.
                    content.invoke(scope, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            3 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Every element of third is spread into the call. Third must cast to Array.
                    f0.g_2.D(first as String, second as String, composer, *(third as Array<Any?>))
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    val baseModifier = first as Modifier
                    val sizeState = second as androidx.compose.runtime.MutableState<Any?>
                    var callback = composer.rememberedValue()
                    // The callback is built once, on first composition, and reused afterward; it
                    // keeps the sizeState captured on that first pass, since this slot is not
                    // keyed on second.
                    if (callback === empty) {
                        callback = c1.s1_2(sizeState, 9)
                        composer.updateRememberedValue(callback)
                    }
                    val observed = androidx.compose.ui.layout.a_2.d(baseModifier, callback as Function1<Any?, Any?>)
                    val content = third as n2.c_2
                    val boxPolicy = androidx.compose.foundation.layout.o_2.d(r2.c_2.a, true)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = r2.a_2.c(composer, observed)
                    val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        np.a_2.w(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // Unlike cases 0 and 2, the content is not invoked directly but handed to
                    // a1.r_2.q together with 0 and true.
                    a1.r_2.q(0, content, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
        }
    }
}
