/*
 * Gathers eleven two-argument bodies behind one class. The kind set by the constructor picks the
 * body, and the untyped fields first, second and third carry that body's inputs, cast on use.
 * Kinds 0, 3, 4 and 5 forward their fields to other composables, while kinds 2, 6, 7 and 9 emit
 * layout nodes directly through the Composer. Kind 8 installs a composition local, kind 1 launches
 * a seek coroutine, and any other kind turns two anchor offsets into a target position. Each
 * constructor fixes which field holds which argument, so the casts in invoke must match the
 * constructor used for that kind.
 */
package app.animation

import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.u1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.navigation.NavBackStackEntry
import app.basket.BasketIconLambdas
import app.compose.NodeUpdater
import app.theme2.ColorPalette
import app.theme2.TypographyStyles
import com.talsarex.main.R
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.layout.MeasurePolicy

class ScreenContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Values above 9 reach the anchor-offset branch.
     */
    private val kind: Int
    /**
     * first, second and third hold the per-kind inputs, and what each one means depends entirely
     * on kind.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(
        contentTracker: MutableState<*>,
        scope: s4.g_2,
        onHelpersChanged: Function0<*>,
        itemCount: MutableState<*>,
    ) : super(2) {
        // Basket-icon form for kind 6: the helpers callback is not stored, and contentTracker,
        // scope and itemCount fill first, second and third.
        kind = 6
        first = contentTracker
        second = scope
        third = itemCount
    }

    /**
     * Seek form for kind 1: the entry goes to first, the scope to second and the transition state
     * to third, matching the casts in that branch.
     */
    constructor(scope: CoroutineScope, transitionState: y0.y0_2, entry: NavBackStackEntry) : super(2) {
        kind = 1
        second = scope
        third = transitionState
        first = entry
    }

    /**
     * General form that takes kind explicitly. Callers must order the fields as the chosen branch
     * casts them.
     */
    constructor(first: Any?, kind: Int, second: Any?, third: Any?) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Same as the general form, but third is typed as a function and the Int before kind is
     * discarded.
     */
    constructor(first: Any?, second: Any?, third: Function2<*, *, *>, unused: Int, kind: Int) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Layout form for kind 3. The measure policy lands in second and the content in third, which
     * is the order the kind 3 branch reads them.
     */
    constructor(modifier: Modifier, content: ComposableLambda, measurePolicy: MeasurePolicy, unused: Int) : super(2) {
        kind = 3
        first = modifier
        third = content
        second = measurePolicy
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Forwards the entry, saveable state holder and content with fixed flags 385
                // through updateChangedFlags, not the flags in p2.
                ft.b_2.f(
                    first as NavBackStackEntry,
                    second as SaveableStateHolder,
                    third as ComposableLambda,
                    composer,
                    updateChangedFlags(385)
                )
                return unit
            }
            1 -> {
                val v1 = (p1 as Number).toFloat()
                val v2 = (p2 as Number).toFloat()
                val scope = second as CoroutineScope
                // Launches SeekToProgress in the captured scope with the first float. invoke
                // returns at once and the seek runs asynchronously.
                scope.launch(
                    block = SeekToProgress(
                        v1,
                        third as y0.y0_2,
                        first as NavBackStackEntry,
                        null
                    )
                )
                return unit
            }
            2 -> {
                val composer = p1 as Composer
                // Same skip rule as the other composable bodies: flags whose masked value is 2,
                // with a skipping composer, bypass the whole body.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val layout = e00.d_2.v0(Modifier, first as a1.f2_2)
                    val license = second as jx.c_2
                    val pal = third as kx.e_2
                    // Five groups open here and close in reverse order: the two outer replaceable
                    // groups, the node, then the two inner replaceable groups.
                    composer.startReplaceableGroup(-1113031299)
                    val column = androidx.compose.foundation.layout.y_2.a(
                        androidx.compose.foundation.layout.i_2.c,
                        r2.c_2.p,
                        composer,
                        0
                    )
                    composer.startReplaceableGroup(1376089335)
                    val density = composer.consume(q3.m1_2.h) as n4.c_2
                    val layoutDirection = composer.consume(q3.m1_2.n) as LayoutDirection
                    val factory = ComposeUiNode.Constructor
                    val measure = n3.j1_2.k(layout)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, density and layout direction are set between disableReusing
                    // and enableReusing. measure then receives a SkippableUpdater for the same
                    // node.
                    composer.disableReusing()
                    Updater<ComposeUiNode>(composer).set(column, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
                    Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
                    composer.enableReusing()
                    measure.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(276693241)
                    // Line breaks become HTML breaks for the HTML text view
                    val body = (license.i.firstOrNull() as jx.d_2?)
                        ?.e
                        ?.replace("\n", "<br />")
                        .orEmpty()
                    // If the list is empty or the first entry's text is null, body is the empty
                    // string. Otherwise, for example, "a\nb" becomes "a<br />b".
                    pa.p_2.u(body, null, pal.b, composer, 0)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                return unit
            }
            3 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Forwards the modifier, content and measure policy with fixed flags 49 through
                // updateChangedFlags.
                n3.j1_2.a(
                    first as Modifier,
                    third as ComposableLambda,
                    second as MeasurePolicy,
                    composer,
                    updateChangedFlags(49)
                )
                return unit
            }
            4 -> {
                val composer = p1 as Composer
                val i = (p2 as Number).toInt()
                if ((i and 3) != 2 || !composer.skipping) {
                    // Kinds 4 and 5 call the same function with different first arguments. Kind 4
                    // honours skipping and passes flags 0, while kind 5 always runs and passes
                    // updateChangedFlags(1).
                    q3.m1_2.a(
                        first as q3.x_2,
                        second as q3.w0_2,
                        third as Function2<*, *, *>,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                q3.m1_2.a(
                    first as p3.m1_2,
                    second as q3.w0_2,
                    third as Function2<*, *, *>,
                    composer,
                    updateChangedFlags(1)
                )
                return unit
            }
            6 -> {
                val composer = p1 as Composer
                val i = (p2 as Number).toInt()
                val notifSetupLog = third as State<*>
                val module = second as s4.g_2
                if ((i and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (first as MutableState<Unit>).value = unit
                    module.a.h.clear()
                    module.c = 0
                    composer.startReplaceGroup(1680203608)
                    // module.b is created once through pt.k and cached on the module, and later
                    // runs reuse it.
                    val creator = module.b ?: pt.k(module).also { module.b = it }
                    val skuFlow = creator.a as s4.g_2
                    val basketIcon = skuFlow.a()
                    val badgeBg = skuFlow.a()
                    val icon = n00.b_2.t0(R.drawable.ic_basket, 0, composer)
                    // These lambdas are fixed objects, so each one is stored only while its slot
                    // is still empty and is read back unchanged afterwards.
                    var clickListener = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (clickListener === empty) {
                        clickListener = BasketIconLambdas.iconConstraints
                        composer.updateRememberedValue(clickListener)
                    }
                    val iconRef = s4.f_2(basketIcon, clickListener as Function1<*, *>)
                    var iconSemantics = composer.rememberedValue()
                    if (iconSemantics === empty) {
                        iconSemantics = BasketIconLambdas.iconSemantics
                        composer.updateRememberedValue(iconSemantics)
                    }
                    c2.m1_2.a(icon, null, x3.m_2.b(iconRef, false, iconSemantics as Function1<*, *>), 0L, composer, 48, 8)
                    // Badge with the item count is shown only when the basket is not empty
                    if ((notifSetupLog.value as Number).toInt() > 0) {
                        // Both branches open a replace group with its own key, and the shared
                        // endReplaceGroup below closes whichever was opened. Switching between
                        // zero and non-zero counts therefore swaps whole groups. Example: count 3
                        // emits the badge labelled "3", and count 0 emits an empty group.
                        composer.startReplaceGroup(1680746572)
                        var clickListener2 = composer.rememberedValue()
                        if (clickListener2 === empty) {
                            clickListener2 = BasketIconLambdas.badgeConstraints
                            composer.updateRememberedValue(clickListener2)
                        }
                        val shape = androidx.compose.foundation.a_2.a(
                            u1_2.k(s4.f_2(badgeBg, clickListener2 as Function1<*, *>), 16),
                            ColorPalette.badgeBackground,
                            l1.f_2.a
                        )
                        var outerClick = composer.rememberedValue()
                        if (outerClick === empty) {
                            outerClick = BasketIconLambdas.badgeSemantics
                            composer.updateRememberedValue(outerClick)
                        }
                        val badgeMod = x3.m_2.b(shape, false, outerClick as Function1<*, *>)
                        val innerBox = androidx.compose.foundation.layout.o_2.d(r2.c_2.h, false)
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val locals = composer.currentCompositionLocalMap
                        // The badge modifier is materialized with this composer before the node
                        // exists, then applied after the measure policy, locals and key hash.
                        val badgeBox = composer.materializeModifier(badgeMod)
                        val factory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(innerBox, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            NodeUpdater.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(badgeBox, ComposeUiNode.SetModifier)
                        // The label is read from the state a second time, so it reflects the same
                        // value the guard above saw during this pass.
                        val label = (notifSetupLog.value as Number).toInt().toString()
                        val labelStyle = TypographyStyles.TextStyle13
                        c2.d6_2.b(
                            label,
                            null,
                            ColorPalette.badgeContent,
                            0L,
                            null,
                            0L,
                            l4.k(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            labelStyle,
                            composer,
                            0,
                            0,
                            130042
                        )
                        composer.endNode()
                    } else {
                        composer.startReplaceGroup(1677890883)
                    }
                    // The first end closes the badge-or-empty group, and the second closes the
                    // group opened before the icon.
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                }
                return unit
            }
            7 -> {
                val composer = p1 as Composer
                val i = (p2 as Number).toInt()
                if ((i and 3) != 2 || !composer.skipping) {
                    val start = first as Function2<*, *, *>?
                    val end = second as Function2<*, *, *>?
                    val cardContent = third as ComposableLambda
                    val column = androidx.compose.foundation.layout.y_2.a(
                        androidx.compose.foundation.layout.i_2.c,
                        r2.c_2.p,
                        composer,
                        0
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val box = composer.materializeModifier(Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(column, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdater.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(box, ComposeUiNode.SetModifier)
                    // A null start slot still opens and closes its own empty group, with a key one
                    // lower than the filled case, so the two shapes occupy distinct groups.
                    val startMod: ComposableLambda?
                    if (start == null) {
                        composer.startReplaceGroup(-366997612)
                        composer.endReplaceGroup()
                        startMod = null
                    } else {
                        composer.startReplaceGroup(-366997611)
                        startMod = n2.d_2.e(620104160, y1.b_2(1, start), composer)
                        composer.endReplaceGroup()
                    }
                    // The end slot opens its group in either branch, and the single
                    // endReplaceGroup after it closes whichever group was started.
                    var endMod: ComposableLambda? = null
                    if (end == null) {
                        composer.startReplaceGroup(-366576167)
                    } else {
                        composer.startReplaceGroup(-366576166)
                        endMod = n2.d_2.e(1965858367, y1.b_2(3, end), composer)
                    }
                    composer.endReplaceGroup()
                    // Passes the wrapped start and end composables, either of which may be null,
                    // and then the card content.
                    y1.h_2.a(startMod, endMod, composer, 6)
                    a1.r_2.q(0, cardContent, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val composer = p1 as Composer
                val i = (p2 as Number).toInt()
                if ((i and 3) != 2 || !composer.skipping) {
                    // Reads the form state from the captured MutableState on each run, so a change
                    // to it recomposes this body. Its field a becomes the provided value.
                    val formState = (first as MutableState<*>).value as y2.p_2
                    val composableLambda = n2.d_2.e(
                        -1699085201,
                        y1.x_2(second as k1_2, third as ComposableLambda, 1),
                        composer
                    )
                    CompositionLocalProvider(y1.g0_2.a.a(y2.p_2.d(formState.a)), composableLambda, composer, 56)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                val composer = p1 as Composer
                val i = (p2 as Number).toInt()
                if ((i and 3) != 2 || !composer.skipping) {
                    // The caller's modifier is sized first, then wrapped again and combined with
                    // the second field before it becomes the node's modifier.
                    val sizedMod = androidx.compose.foundation.layout.c_2.y(first as Modifier, 0.0f, y1.p1_2.d, 1)
                    val minSize = c1_2.Min
                    val columnMod = e00.d_2.v0(androidx.compose.foundation.layout.c_2.E(sizedMod), second as a1.f2_2)
                    val cardContent = third as ComposableLambda
                    val column = androidx.compose.foundation.layout.y_2.a(
                        androidx.compose.foundation.layout.i_2.c,
                        r2.c_2.p,
                        composer,
                        0
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val box = composer.materializeModifier(columnMod)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(column, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdater.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(box, ComposeUiNode.SetModifier)
                    // The card content receives a fixed scope object and flags 6, then endNode
                    // closes the node opened above.
                    cardContent.invoke(androidx.compose.foundation.layout.b0_2.a, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val v1 = (p1 as Number).toFloat()
                val v2 = (p2 as Number).toFloat()
                val offsets = first as LinkedHashMap<Float, Any?>
                // getValue throws NoSuchElementException when an offset is not a key in the map,
                // so both floats must be exact anchor offsets.
                val anchor1 = offsets.getValue(v1)
                val anchor2 = offsets.getValue(v2)
                // The captured function receives the two anchors looked up for these offsets, and
                // its result's field a is converted into a distance.
                val pair = (second as Function2<Any?, Any?, Any?>).invoke(anchor1, anchor2) as y1.c1_2
                val translation = (third as n4.c_2).d0(pair.a)
                // Moves from v1 toward v2 by the converted distance. Example: v1 = 0, v2 = 300 and
                // a translation of 56 give 56, while v1 = 300 and v2 = 0 give 244. Equal offsets
                // make signum 0, so v1 is returned.
                return v1 + Math.signum(v2 - v1) * translation
            }
        }
    }
}
