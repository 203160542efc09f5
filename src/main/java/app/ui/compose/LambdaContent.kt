/*
 * Runs one of many small behaviours behind a single three-argument function object, chosen by the
 * integer kind that is fixed when the instance is built. Kinds 0 to 14 each have their own branch
 * of invoke, and any other value falls through to the last branch. Most branches are composable
 * bodies. They take a scope, a Composer and change flags, and they emit layout nodes through the
 * Composer's node and group calls. Kinds 2, 8 and 9 react to a Throwable with a CoroutineContext,
 * kind 7 measures and places one child, and kind 13 updates a selection and reports whether it
 * did. captured holds the one object a branch needs, and it is cast to that branch's type, so
 * pairing a kind with the wrong captured value throws ClassCastException when invoke first runs.
 */
package app.ui.compose

import app.lambdas.d0_2
import app.lambdas.e0_2
import android.content.res.Configuration
import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.p1_2
import androidx.compose.foundation.layout.s1_2
import androidx.compose.foundation.layout.u1_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.topbar.d1_2
import app.topbar.d6_2
import app.topbar.k5_2
import app.topbar.r0_2
import app.topbar.s4_2
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.main.R
import f2.f0_2
import java.util.Locale
import app.main.bridge.m1_2
import app.main.bridge.s0_2
import androidx.compose.ui.layout.Measurable
import y1.g1_2
import y1.g4_2
import y2.g0_2
import y2.h0_2
import kotlin.coroutines.CoroutineContext
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.foundation.lazy.LazyItemScope

// Shared implementation of several three-argument lambdas; [kind] selects which one runs.
class LambdaContent(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Pins kind to 8, so invoke always takes the branch that casts captured back to mz.c_2 and
     * resets it.
     */
    constructor(lock: mz.c_2, owner: mz.b_2) : this(
        lock,
        8,
    )

    /**
     * Pins kind to 14, so invoke always lays out the three sections, landscape or portrait, for
     * this yh.p_2.
     */
    constructor(state: yh.p_2) : this(
        state,
        14,
    )

    /**
     * Dispatches on kind. Each branch casts the arguments it expects, and a wrong argument type
     * throws ClassCastException. The result is Unit in every branch except two: kind 7 returns
     * whatever scope.M gives back, and kind 13 returns a Boolean.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Read once on every call, whatever the kind. Only kind 6 and the fallback branch use it.
        val rectangleShape: g0_2 = h0_2.a
        val modifierCompanion = Modifier
        val unit = Unit
        val captured = this.captured
        // Because kind never changes after construction, one instance always runs the same branch.
        return when (kind) {
            0 -> {
                // captured must be a bi.d_2. Its b field is the only variable text, and it goes
                // between the fixed prefix and suffix.
                val config = captured as bi.d_2
                first as x0.v_2
                val composer = second as androidx.compose.runtime.Composer
                third as Int
                val builder = a4.e_2()
                val prefix = builder.a.append("\u2139\ufe0f Using ")
                // The index returned here is the one passed to builder.b in the finally block, so
                // each builder.c call is matched by exactly one builder.b call, even when
                // appending config.b throws.
                val styleIndex = builder.c(
                    e0_2(0L, 0L, e4.t_2.k_2, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531),
                )
                // The base URL is written in the pushed style, which is popped again afterwards.
                val withUrl = try {
                    prefix.append(config.b)
                } finally {
                    builder.b(styleIndex)
                }
                // This runs after builder.b(styleIndex), so the suffix is appended outside the
                // span that builder.c opened.
                withUrl.append(" as REST API base URL. If you think this is incorrect, please let the Android devs @ Lantern Crew know.")
                // builder.d() is called only after the prefix, base URL and suffix are all
                // appended. Its result goes to g4_2.c together with pe.b_2.h and the composer.
                g4_2.c(
                    builder.d(),
                    null,
                    0L,
                    0L,
                    0L,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    pe.b_2.h,
                    composer,
                    0,
                )
                unit
            }

            1 -> {
                // The first and third arguments are only type-checked. On every call, the c of the
                // second argument is forwarded to state.e.a.
                val state = captured as s0_2
                first as j3.r_2
                val coordinates = second as j3.r_2
                third as x2.a_2
                val position = coordinates.c
                state.e.a(position)
                unit
            }

            2 -> {
                // captured must be a one-argument function, and it receives the Throwable. The
                // second argument is never cast or read, and the CoroutineContext is only
                // type-checked.
                val callback = captured as Function1<Any?, Any?>
                val error = first as Throwable
                third as CoroutineContext
                callback.invoke(error)
                unit
            }

            3 -> {
                val conditions = captured as yj.b_2
                val scope = first as androidx.compose.foundation.layout.x_2
                val composer = second as androidx.compose.runtime.Composer
                var changed = third as Int
                // If bits 6 are clear, the scope's change state is unknown. It is filled in from
                // composer.changed: 4 when it returns true, 2 otherwise. For example, changed = 0 with f
                // true becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.changed(scope)) 2 else 4
                }
                // 0x13 covers bits 0, 1 and 4, so the body is skipped only when bit 0 is clear,
                // bits 1 and 4 are set, and composer.skipping is true. For example, changed = 16
                // with an unchanged scope becomes 18, and 18 and 0x13 = 18 allows a skip. Starting
                // from 0, the value becomes 2, which is not 18, so the body runs.
                if ((changed and 0x13) != 18 || !composer.skipping) {
                    // 40 percent of scope.b(): a value of 200f gives 80f. Both children below get
                    // modifiers built from this same boxSize.
                    val boxSize = scope.b() * 0.4f
                    val rowPolicy = p1_2.a(androidx.compose.foundation.layout.i_2.g(16f), r2.c_2.n, composer, 54)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = r2.a_2.c(composer, modifierCompanion)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Every node in this file is emitted the same way. First startReusableNode,
                    // then createNode when the composer is inserting or useNode when it is
                    // reusing. Next the measure policy, composition locals, key hash and modifier
                    // are applied through Updater, the children are emitted, and endNode closes
                    // the node. A missing or extra endNode leaves the composer's node nesting
                    // unbalanced.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val updateHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // np.a_2.w runs only when the node is new or when the value the composer
                    // remembers differs from keyHash, so a reused node at the same position skips
                    // it.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        np.a_2.w(keyHash, composer, keyHash, updateHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val distanceModifier = androidx.compose.ui.platform.a_2.a(
                        u1_2.o(modifierCompanion, boxSize),
                        "skin-analysis-scanner-view-box-distance",
                    )
                    // conditions.b goes to ik.d_2.d and conditions.a goes to ik.d_2.f, in that
                    // order, each with its own string-tagged modifier.
                    ik.d_2.d(conditions.b, distanceModifier, composer, 0)
                    val lightingModifier = androidx.compose.ui.platform.a_2.a(
                        u1_2.o(modifierCompanion, boxSize),
                        "skin-analysis-scanner-view-box-lighting",
                    )
                    ik.d_2.f(conditions.a, lightingModifier, composer, 0)
                    composer.endNode()
                } else {
                    // When the composer can skip, this leaves the node and its children as they
                    // were last composed.
                    composer.skipToGroupEnd()
                }
                unit
            }

            4 -> {
                val label = captured as String
                first as s1_2
                val composer = second as androidx.compose.runtime.Composer
                val changed = third as Int
                // 0x11 covers bits 0 and 4. changed = 16 skips while composer.skipping is true. 17
                // always runs because bit 0 is set, and 0 always runs because bit 4 is clear.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    d6_2.b(label, null, r0_2.c(f0_2.a, composer), 0L, null, 0L, null, 0L, 0, false, 0, 0, pe.b_2.m, composer, 0, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            5 -> {
                // captured is stored as MutableState but is only read through State.value here,
                // and is never written. Reading it during composition ties this body to that
                // state's changes.
                val state: State<Any?> = captured as MutableState<Any?>
                first as x0.v_2
                val composer = second as androidx.compose.runtime.Composer
                third as Int
                // A null value is allowed and selects the empty group. A non-null value of any
                // type other than s4_2 throws here.
                val value = state.value as s4_2?
                if (value == null) {
                    // The two keys differ, so switching between null and non-null replaces the
                    // group instead of reusing the other branch's slots. The empty group exists so
                    // that endReplaceGroup below always has a group to close.
                    composer.startReplaceGroup(706811780)
                } else {
                    composer.startReplaceGroup(706811781)
                    n00.b_2.W(value, composer, 0)
                }
                composer.endReplaceGroup()
                unit
            }

            6 -> {
                // Every element must be a Number, and its Int value is passed to pa.p_2.h0. Any
                // other element type throws ClassCastException when it is reached.
                val labels = captured as List<*>
                first as v0_2
                val composer = second as androidx.compose.runtime.Composer
                val changed = third as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // One node per element, in list order. An empty list emits no node but still
                    // returns Unit.
                    for (item in labels) {
                        val labelRes = (item as Number).toInt()
                        val chipModifier = androidx.compose.foundation.layout.c_2.x(
                            androidx.compose.foundation.a_2.a(f0.g_2.l(modifierCompanion, rectangleShape), pe.a_2.n, rectangleShape),
                            10f,
                            6f,
                        )
                        val boxPolicy = androidx.compose.foundation.layout.o_2.d(r2.c_2.a, false)
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val locals = composer.currentCompositionLocalMap
                        val materialized = r2.a_2.c(composer, chipModifier)
                        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                        val updateHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            np.a_2.w(keyHash, composer, keyHash, updateHash)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                        // Locale.ROOT makes the uppercasing independent of the device locale, so
                        // for example 'i' always becomes 'I' rather than the dotted capital
                        // produced under a Turkish locale.
                        val text = pa.p_2.h0(labelRes, composer).uppercase(Locale.ROOT)
                        val style = pe.b_2.l
                        d6_2.b(text, null, 0L, 0L, e4.t_2.j, 0L, null, 0L, 0, false, 0, 0, style, composer, 1572864, 0, 131006)
                        composer.endNode()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            7 -> {
                val state = captured as m1_2
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as n4.a_2
                // state.f packs two ints into one Long. The high 32 bits feed the first bounded
                // value below and the low 32 bits the second. For example, (300L shl 32) or 120L
                // yields 300 and 120.
                val size = state.f
                val constraintValue = constraints.a
                val minWidth = n4.a_2.j(constraintValue)
                val boundsValue = constraints.a
                // Width and height are clamped into the incoming constraints.
                val placeable = measurable.w(
                    n4.a_2.a(
                        constraintValue,
                        e00.d_2.E((size shr 32).toInt(), minWidth, n4.a_2.h(boundsValue)),
                        0,
                        e00.d_2.E((size and 0xffffffffL).toInt(), n4.a_2.i(boundsValue), n4.a_2.g(boundsValue)),
                        0,
                        10,
                    ),
                )
                val width = placeable.a
                val height = placeable.e
                val placement = androidx.compose.foundation.layout.j(placeable, 8)
                // The value returned by scope.M is this branch's result, so callers of kind 7
                // receive it instead of Unit.
                scope.M(width, height, gy.t_2.a, placement)
            }

            8 -> {
                val lock = captured as mz.c_2
                first as Throwable
                second as Unit
                third as CoroutineContext
                // The field reached through mz.c_2.k is set to null on lock before lock.a(null)
                // runs. All three arguments are only type-checked.
                mz.c_2.k.set(lock, null)
                lock.a(null)
                unit
            }

            9 -> {
                val permits = captured as mz.h_2
                first as Throwable
                second as Unit
                third as CoroutineContext
                // Only permits.e() runs. The Throwable, Unit and CoroutineContext are cast and
                // otherwise ignored.
                permits.e()
                unit
            }

            10 -> {
                val uiState = captured as sh.m_2
                first as x0.v_2
                val composer = second as androidx.compose.runtime.Composer
                third as Int
                val modifier = androidx.compose.foundation.layout.c_2.w(modifierCompanion, 16f)
                val countries = DisplayCountry.Companion
                // e00.d_2.S is evaluated first with uiState and the composer. Its result is passed
                // to e00.d_2.i along with the 16f-based modifier.
                e00.d_2.i(6, composer, e00.d_2.S(uiState, composer), modifier)
                unit
            }

            11 -> {
                val modifier = captured as Modifier
                first as x0.v_2
                val composer = second as androidx.compose.runtime.Composer
                third as Int
                // The caller's modifier is the receiver of s1_2.a with 10.0f, so it is extended
                // rather than replaced before becoming the node's modifier.
                val weighted = s1_2.a(modifier, 10.0f)
                val columnPolicy = androidx.compose.foundation.layout.y_2.a(
                    androidx.compose.foundation.layout.i_2.c,
                    r2.c_2.p,
                    composer,
                    0,
                )
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentCompositionLocalMap
                val materialized = r2.a_2.c(composer, weighted)
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val updateHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    np.a_2.w(keyHash, composer, keyHash, updateHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                // The checkmark's modifier starts from a fresh Modifier, not from the captured
                // one, which only applies to the enclosing node.
                val checkmarkModifier = androidx.compose.ui.platform.a_2.a(modifierCompanion, "country_selection_screen_selected_checkmark")
                g1_2.a(n00.b_2.t0(R.drawable.ic_check_tenant_selection, 0, composer), null, checkmarkModifier, y2.p_2.b, composer, 3504, 0)
                composer.endNode()
                unit
            }

            12 -> {
                val pagerState: i1.a0_2 = captured as i1.c_2
                val tabPositions = first as List<*>
                val composer = second as androidx.compose.runtime.Composer
                third as Int
                // This guards the list index. With three tabs, k() = 2 draws against
                // tabPositions[2], while k() = 3 opens an empty group and draws nothing.
                if (pagerState.k() < tabPositions.size) {
                    composer.startReplaceGroup(760723840)
                    val defaults = d1_2.b
                    // Every element of tabPositions must be a k5_2. Only the one at the current
                    // index is cast.
                    val position = tabPositions[pagerState.k()] as k5_2
                    defaults.a(r2.a_2.a(modifierCompanion, a1.e0_2(position, 5)), 3f, y2.p_2.b, composer, 432, 0)
                } else {
                    composer.startReplaceGroup(748656625)
                }
                composer.endReplaceGroup()
                unit
            }

            13 -> {
                val selection = captured as v1.e_2
                var start = first as Int
                var end = second as Int
                val isTransformed = third as Boolean
                var handled = true
                // Offsets that are not yet in the original text are mapped first.
                if (!isTransformed) {
                    start = selection.x.a(start)
                }
                if (!isTransformed) {
                    end = selection.x.a(end)
                }
                // Nothing changes unless selection.w is true. The result is then true only when
                // the range differs from the current one and lies within the text.
                if (selection.w) {
                    val current = selection.u.b
                    // selection.u.b holds the current range, with the start in the high 32 bits
                    // and the end in the low 32. With current = (2L shl 32) or 4L, a start of 2
                    // and end of 4 match, so nothing is written and the result is false.
                    if (start != (current shr 32).toInt() || end != (current and 0xffffffffL).toInt()) {
                        // Both ends are checked against the length of selection.u.a.e. With a
                        // length of 5, (1, 5) passes, while (0, 6) and (-1, 3) fail. Reversed
                        // pairs such as (4, 1) pass, since min and max are used.
                        if (Math.min(start, end) >= 0 && Math.max(start, end) <= selection.u.a.e.length) {
                            // A non-empty range from offsets that were mapped above calls
                            // selection.y.h(true). A collapsed range, or any call with
                            // isTransformed true, resets through s(false) and p(None) instead.
                            if (!isTransformed && start != end) {
                                selection.y.h(true)
                            } else {
                                val manager: x1.m0_2 = selection.y
                                manager.s(false)
                                manager.p(m1.f0_2.None)
                            }
                            // The new value keeps selection.u.a and pairs it with d0_2.b(start,
                            // end). It is handed to selection.v.v.b.
                            selection.v.v.b(f4.w_2(selection.u.a, d0_2.b(start, end), null))
                        } else {
                            // Out of range: the same reset as a collapsed range, but nothing is
                            // written to selection.v and the result is false.
                            val manager: x1.m0_2 = selection.y
                            manager.s(false)
                            manager.p(m1.f0_2.None)
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }

            14 -> {
                val screenState = captured as yh.p_2
                val padding = first as k1_2
                val composer = second as androidx.compose.runtime.Composer
                var changed = third as Int
                val alignment: r2.j = r2.c_2.a
                // The same flag completion as kind 3, here applied to padding.
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.changed(padding)) 2 else 4
                }
                if ((changed and 0x13) != 18 || !composer.skipping) {
                    // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Every other value,
                    // including ORIENTATION_UNDEFINED, takes the portrait branch.
                    if ((composer.consume(AndroidCompositionLocals_androidKt.a) as Configuration).orientation == 2) {
                        // Landscape: the three sections sit side by side.
                        composer.startReplaceGroup(-2109013293)
                        val rowModifier = u1_2.c(
                            androidx.compose.foundation.layout.c_2.w(androidx.compose.foundation.layout.c_2.v(modifierCompanion, padding), 12f),
                            1.0f,
                        )
                        val rowPolicy = p1_2.a(androidx.compose.foundation.layout.i_2.a, r2.c_2.m, composer, 0)
                        val rowHash = composer.compoundKeyHash.hashCode()
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowMaterialized = r2.a_2.c(composer, rowModifier)
                        // nodeFactory, and the four Updater setters fetched below, are shared by
                        // the outer node and its three children.
                        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val updatePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowPolicy, updatePolicy)
                        val updateLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowLocals, updateLocals)
                        val updateHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != rowHash) {
                            np.a_2.w(rowHash, composer, rowHash, updateHash)
                        }
                        val updateModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowMaterialized, updateModifier)

                        // Each child reads compoundKeyHash and the local map again at its own
                        // position instead of reusing the outer node's rowHash and rowLocals.
                        val firstModifier = s1_2.a(modifierCompanion, 1.0f)
                        val firstPolicy = androidx.compose.foundation.layout.o_2.d(alignment, false)
                        val firstHash = composer.compoundKeyHash.hashCode()
                        val firstLocals = composer.currentCompositionLocalMap
                        val firstMaterialized = r2.a_2.c(composer, firstModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(firstPolicy, updatePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(firstLocals, updateLocals)
                        if (composer.inserting || composer.rememberedValue() != firstHash) {
                            np.a_2.w(firstHash, composer, firstHash, updateHash)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(firstMaterialized, updateModifier)
                        // In both orientations the children call yh.b_2.c, yh.b_2.j and yh.b_2.b,
                        // in that order, with the same screenState.
                        yh.b_2.c(screenState, composer, 0)
                        composer.endNode()

                        val secondModifier = s1_2.a(modifierCompanion, 1.0f)
                        val secondPolicy = androidx.compose.foundation.layout.o_2.d(alignment, false)
                        val secondHash = composer.compoundKeyHash.hashCode()
                        val secondLocals = composer.currentCompositionLocalMap
                        val secondMaterialized = r2.a_2.c(composer, secondModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(secondPolicy, updatePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(secondLocals, updateLocals)
                        if (composer.inserting || composer.rememberedValue() != secondHash) {
                            np.a_2.w(secondHash, composer, secondHash, updateHash)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(secondMaterialized, updateModifier)
                        yh.b_2.j(screenState, composer, 0)
                        composer.endNode()

                        val thirdModifier = s1_2.a(modifierCompanion, 1.0f)
                        val thirdPolicy = androidx.compose.foundation.layout.o_2.d(alignment, false)
                        val thirdHash = composer.compoundKeyHash.hashCode()
                        val thirdLocals = composer.currentCompositionLocalMap
                        val thirdMaterialized = r2.a_2.c(composer, thirdModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(thirdPolicy, updatePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(thirdLocals, updateLocals)
                        if (composer.inserting || composer.rememberedValue() != thirdHash) {
                            np.a_2.w(thirdHash, composer, thirdHash, updateHash)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(thirdMaterialized, updateModifier)
                        yh.b_2.b(screenState, composer, 0)
                        composer.endNode()
                        // The first endNode closes the third child and the second closes the outer
                        // node. endReplaceGroup then closes the landscape group.
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // Portrait: the three sections are stacked.
                        composer.startReplaceGroup(-2108486448)
                        val columnModifier = u1_2.c(
                            androidx.compose.foundation.layout.c_2.w(androidx.compose.foundation.layout.c_2.v(modifierCompanion, padding), 12f),
                            1.0f,
                        )
                        val columnPolicy = androidx.compose.foundation.layout.y_2.a(
                            androidx.compose.foundation.layout.i_2.c,
                            r2.c_2.p,
                            composer,
                            0,
                        )
                        val columnHash = composer.compoundKeyHash.hashCode()
                        val columnLocals = composer.currentCompositionLocalMap
                        val columnMaterialized = r2.a_2.c(composer, columnModifier)
                        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val updatePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, updatePolicy)
                        val updateLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnLocals, updateLocals)
                        val updateHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != columnHash) {
                            np.a_2.w(columnHash, composer, columnHash, updateHash)
                        }
                        val updateModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnMaterialized, updateModifier)

                        // In portrait each child's modifier is b0_2.a on a fresh Modifier instead
                        // of s1_2.a with 1.0f. The node setup is otherwise unchanged.
                        val firstModifier = androidx.compose.foundation.layout.b0_2.a(modifierCompanion)
                        val firstPolicy = androidx.compose.foundation.layout.o_2.d(alignment, false)
                        val firstHash = composer.compoundKeyHash.hashCode()
                        val firstLocals = composer.currentCompositionLocalMap
                        val firstMaterialized = r2.a_2.c(composer, firstModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(firstPolicy, updatePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(firstLocals, updateLocals)
                        if (composer.inserting || composer.rememberedValue() != firstHash) {
                            np.a_2.w(firstHash, composer, firstHash, updateHash)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(firstMaterialized, updateModifier)
                        yh.b_2.c(screenState, composer, 0)
                        composer.endNode()

                        val secondModifier = androidx.compose.foundation.layout.b0_2.a(modifierCompanion)
                        val secondPolicy = androidx.compose.foundation.layout.o_2.d(alignment, false)
                        val secondHash = composer.compoundKeyHash.hashCode()
                        val secondLocals = composer.currentCompositionLocalMap
                        val secondMaterialized = r2.a_2.c(composer, secondModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(secondPolicy, updatePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(secondLocals, updateLocals)
                        if (composer.inserting || composer.rememberedValue() != secondHash) {
                            np.a_2.w(secondHash, composer, secondHash, updateHash)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(secondMaterialized, updateModifier)
                        yh.b_2.j(screenState, composer, 0)
                        composer.endNode()

                        val thirdModifier = androidx.compose.foundation.layout.b0_2.a(modifierCompanion)
                        val thirdPolicy = androidx.compose.foundation.layout.o_2.d(alignment, false)
                        val thirdHash = composer.compoundKeyHash.hashCode()
                        val thirdLocals = composer.currentCompositionLocalMap
                        val thirdMaterialized = r2.a_2.c(composer, thirdModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(thirdPolicy, updatePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(thirdLocals, updateLocals)
                        if (composer.inserting || composer.rememberedValue() != thirdHash) {
                            np.a_2.w(thirdHash, composer, thirdHash, updateHash)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(thirdMaterialized, updateModifier)
                        yh.b_2.b(screenState, composer, 0)
                        composer.endNode()
                        // Closes the third child, then the outer node, and then the portrait
                        // group.
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            else -> {
                // Reached for kind 15 and above and for any negative kind. The first argument is
                // only type-checked.
                first as LazyItemScope
                val composer = second as androidx.compose.runtime.Composer
                val changed = third as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // captured must be a Collection, and only its emptiness is checked. Non-empty
                    // emits one hint node. Empty opens a group with a different key, so
                    // endReplaceGroup below stays balanced either way.
                    if (!(captured as Collection<*>).isEmpty()) {
                        composer.startReplaceGroup(1825523558)
                        val hintModifier = androidx.compose.ui.platform.a_2.a(
                            u1_2.d(
                                androidx.compose.foundation.layout.c_2.w(
                                    androidx.compose.foundation.a_2.a(modifierCompanion, pe.a_2.c, rectangleShape),
                                    16f,
                                ),
                                1.0f,
                            ),
                            "inbox_messages_overview_automatically_deleted_hint",
                        )
                        val rowPolicy = p1_2.a(androidx.compose.foundation.layout.i_2.a, r2.c_2.m, composer, 0)
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val locals = composer.currentCompositionLocalMap
                        val materialized = r2.a_2.c(composer, hintModifier)
                        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                        val updateHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            np.a_2.w(keyHash, composer, keyHash, updateHash)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                        // Remembered values are matched by position, so the order of this read and
                        // the rememberedValue call in the key hash check above must not change.
                        // The first composition stores a new y0.s1_2(22), and later compositions
                        // get the same instance back.
                        var semanticsBlock = composer.rememberedValue()
                        if (semanticsBlock == androidx.compose.runtime.Composer.Empty) {
                            semanticsBlock = y0.s1_2(22)
                            composer.updateRememberedValue(semanticsBlock)
                        }
                        // Because the block is remembered, the function passed to x3.m_2.b stays
                        // the same object across recompositions.
                        val iconModifier = u1_2.k(x3.m_2.b(modifierCompanion, false, semanticsBlock as Function1<Any?, Any?>), 24f)
                        val icon = n00.b_2.t0(R.drawable.ic_info, 0, composer)
                        val contentColor = pe.a_2.l
                        c2.m1_2.a(icon, null, iconModifier, contentColor, composer, 48, 0)
                        androidx.compose.foundation.layout.c_2.g(composer, u1_2.o(modifierCompanion, 8f))
                        // The text receives the same contentColor value as the icon, with pe.b_2.i
                        // as its last styling argument.
                        d6_2.b(
                            pa.p_2.h0(R.string.inbox_messages_are_deleted_automatically_hint, composer),
                            null,
                            contentColor,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            pe.b_2.i,
                            composer,
                            0,
                            0,
                            131066,
                        )
                        composer.endNode()
                    } else {
                        composer.startReplaceGroup(1823616500)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
        }
    }
}
