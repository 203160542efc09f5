/*
 * Routes one three-argument invoke to one of fourteen bodies chosen by lambdaId: 0 to 12 select
 * fixed cases, and every other value falls to the default branch. Composable bodies receive a
 * scope, the Composer and a changed bit mask. Most of them emit text, headers or icons unless the
 * mask and the composer allow skipping. Bodies 1 to 3 act as layout measure blocks: each measures
 * its single Measurable under the given constraints and reports a size and placement through the
 * MeasureScope. The default branch builds one layout node, padded by the incoming inner padding,
 * and places surface content inside it.
 */
package app.ui.compose

import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.s1_2
import androidx.compose.foundation.layout.u1_2
import androidx.compose.runtime.Composer
import app.seldaro.products.SectionHeader
import app.error.ActionDispatcher
import app.settings.SettingsComposables
import app.theme2.ColorPalette
import app.theme2.TypographyStyles
import app.utils2.Utils
import app.topbar.d6_2
import app.topbar.s3
import com.talsarex.main.R
import java.util.Locale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import app.shared.util.t1_2
import y1.g1_2
import y1.g4_2
import y2.h0_2
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Shared implementation of several three-argument lambdas (composable content and layout measure
 * blocks); [lambdaId] selects which one runs.
 */
class SettingsScreenLambda(val lambdaId: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each branch casts its three arguments to the types it expects, so other argument types raise
     * a ClassCastException. Branch 4 returns the Modifier, the measure branches return the
     * MeasureScope call's result, and the rest return Unit.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val emptyMap = gy.t_2.a
        val modifier = Modifier
        val unit = Unit
        return when (lambdaId) {
            0 -> {
                o as s1_2
                val composer = o1 as Composer
                val changed = o2 as Int
                // Content is emitted unless the mask's 0x11 bits equal exactly 16 while the
                // composer is skipping. For example, changed = 16 with skipping set jumps to the
                // group end, while changed = 17 or 0 still emits.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    val color = y2.p_2.e
                    g4_2.b("Select a language", null, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 390, 0, 131066)
                    g1_2.b(t1_2.I(), "Open dropdown", color, composer, 3120, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            1 -> {
                val measureScope = o as MeasureScope
                // Measures directly with the incoming constraints and reports the placeable's own
                // a and e as the layout size, so this block makes no size adjustment of its own.
                val placeable = (o1 as Measurable).w((o2 as n4.a_2).a)
                val width = placeable.a
                val height = placeable.e
                val placementBlock = a4.c0_2(9)
                val layoutBlock = androidx.compose.foundation.layout.j(placeable, 6)
                measureScope.F(width, height, emptyMap, placementBlock, layoutBlock)
            }
            2 -> {
                val measureScope = o as MeasureScope
                val measurable = o1 as Measurable
                val constraints = o2 as n4.a_2
                // The padding comes from n0 applied to e2.b_2.a, and twice that amount is used
                // both to change the constraints and to shrink the reported size; padding 8 gives
                // doublePadding 16.
                val padding = measureScope.n0(e2.b_2.a)
                val constraintsValue = constraints.a
                val doublePadding = padding * 2
                val placeable = measurable.w(n4.b_2.i(constraintsValue, doublePadding, 0))
                val height = placeable.e
                // The first reported size is placeable.a minus doublePadding, and the second is
                // left as measured. With placeable.a = 120 and padding 8, the layout reports 104,
                // and e2.a_2 receives the padding and 1.
                measureScope.M(placeable.a - doublePadding, height, emptyMap, e2.a_2(padding, 1, placeable))
            }
            3 -> {
                val measureScope = o as MeasureScope
                val measurable = o1 as Measurable
                val constraints = o2 as n4.a_2
                val padding = measureScope.n0(e2.b_2.b)
                val constraintsValue = constraints.a
                val doublePadding = padding * 2
                // Mirrors branch 2 with the last two arguments of n4.b_2.i swapped (0, then
                // doublePadding) and e2.b_2.b as the padding source, so the subtraction lands on
                // the second size: placeable.e = 60 with padding 4 reports 52. Here e2.a_2 gets 0
                // where branch 2 passed 1.
                val placeable = measurable.w(n4.b_2.i(constraintsValue, 0, doublePadding))
                val height = placeable.e - doublePadding
                measureScope.M(placeable.a, height, emptyMap, e2.a_2(padding, 0, placeable))
            }
            4 -> {
                var composedModifier = o as Modifier
                val composer = o1 as Composer
                val changed = o2 as Int
                // The outer replace group wraps both branches, and each branch opens and closes
                // its own inner group with a distinct key, so the group structure stays balanced
                // whichever way the condition goes between recompositions.
                composer.startReplaceGroup(1765100482)
                if (androidx.camera.core.d_2.C(composer)) {
                    composer.startReplaceGroup(823910136)
                    // Only the low mask bits (and 0xe) are forwarded, combined with the fixed
                    // 0xd80; for changed = 6 the value passed is 0xd86. When the condition is
                    // false, the incoming modifier is returned unchanged.
                    composedModifier = Utils.visibleFocusBorder(2, 4, (changed and 0xe) or 0xd80, 9, 0L, composer,
                        composedModifier, null)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(824017396)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                composedModifier
            }
            5 -> {
                o as s1_2
                val composer = o1 as Composer
                val changed = o2 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // Upper-casing uses Locale.ROOT so the result does not depend on the device
                    // locale's case rules. Branch 6 is identical except that it uses the
                    // close_confirm string.
                    val upperCase = pa.p_2.h0(R.string.close_dismiss, composer).uppercase(Locale.ROOT)
                    d6_2.b(upperCase, null, y2.p_2.b, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        TypographyStyles.TextStyle11, composer, 384, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            6 -> {
                o as s1_2
                val composer = o1 as Composer
                val changed = o2 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    val upperCase = pa.p_2.h0(R.string.close_confirm, composer).uppercase(Locale.ROOT)
                    d6_2.b(upperCase, null, y2.p_2.b, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        TypographyStyles.TextStyle11, composer, 384, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            7 -> {
                o as androidx.compose.foundation.layout.b0_2
                val composer = o1 as Composer
                val changed = o2 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // ActionDispatcher(0) is created only on the first composition, when the slot
                    // still holds Composer.Empty, and is then stored. Later recompositions read
                    // back the same instance, so x3.m_2.b receives one stable Function1.
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock === androidx.compose.runtime.Composer.Empty) {
                        semanticsBlock = ActionDispatcher(0)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val textModifier = x3.m_2.b(modifier, false, semanticsBlock as Function1<Any?, Any?>)
                    d6_2.b(pa.p_2.h0(R.string.skin_analysis_landscape_not_supported_message, composer), textModifier,
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, TypographyStyles.TextStyle09, composer, 0,
                        12582912, 131068)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            8 -> {
                o as x0.v_2
                val composer = o1 as Composer
                o2 as Int
                // Branches 8 to 10 read no bits from the mask and never skip: they emit their
                // content on every call.
                androidx.compose.foundation.layout.o_2.a(androidx.compose.foundation.a_2.a(u1_2.c(modifier, 1.0f),
                    y2.p_2.b(0.5f, y2.p_2.b), h0_2.a), composer, 6)
                unit
            }
            9 -> {
                o as x0.v_2
                val composer = o1 as Composer
                o2 as Int
                s3.a(null, ColorPalette.SettingsToolbarBorder, 0.0f, 0L, 0, 0.0f, composer, 0, 61)
                unit
            }
            10 -> {
                o as x0.v_2
                val composer = o1 as Composer
                o2 as Int
                g1_2.b(vy.a_2.t(), null, 0L, composer, 48, 12)
                unit
            }
            11 -> {
                o as LazyItemScope
                val composer = o1 as Composer
                val changed = o2 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    SectionHeader(pa.p_2.h0(R.string.beauty_mirror_current_rendered_products, composer), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            12 -> {
                o as LazyItemScope
                val composer = o1 as Composer
                val changed = o2 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // Branch 12 makes an extra call with u1_2.e(modifier, 16) before its header,
                    // which branch 11 does not.
                    androidx.compose.foundation.layout.c_2.g(composer, u1_2.e(modifier, 16))
                    SectionHeader(pa.p_2.h0(R.string.beauty_mirror_alternative_rendered_products, composer), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            else -> {
                // Reached by any lambdaId outside 0 to 12, including negative values.
                val innerPadding = o as k1_2
                val composer = o1 as Composer
                var changed = o2 as Int
                // When neither bit 2 nor bit 4 is set yet, bit 4 is set if
                // composer.changed(innerPadding) returns true, and bit 2 is set otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or (if (!composer.changed(innerPadding)) 2 else 4)
                }
                // After the step above, skipping needs the 0x13 bits to equal exactly 18. For
                // example, changed = 18 (bit 2 set, bit 16 present, bit 1 clear) skips when the
                // composer is skipping, while changed = 20 masks to 16 and recomposes.
                if ((changed and 0x13) != 18 || !composer.skipping) {
                    val paddedModifier = androidx.compose.foundation.layout.c_2.v(modifier, innerPadding)
                    val measurePolicy = androidx.compose.foundation.layout.o_2.d(r2.c_2.a, false)
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = r2.a_2.c(composer, paddedModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // startReusableNode must be paired with the endNode further down. The node is
                    // created or reused before any Updater set call, because those calls write
                    // into the current node.
                    composer.startReusableNode()
                    // k(nodeFactory) runs only when composer.inserting is true. Otherwise l0() runs
                    // instead.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current hash, so an unchanged hash causes no write on
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        np.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // Child content is emitted only after all node properties are set. Its third
                    // argument comes from calling b() on the value consumed from y1.b0_2.a.
                    ed.a_2.e(u1_2.c(modifier, 1.0f), null, (composer.consume(y1.b0_2.a) as y1.z_2).b(), 0L, 0.0f,
                        SettingsComposables.surfaceContent, composer, 1572870, 58)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
        }
    }
}
