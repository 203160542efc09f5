/*
 * Implements one FlowCollector whose emit picks one of many unrelated collector bodies by
 * caseIndex. Each body gets its state by casting receiver and callback to the types it expects, so
 * a caseIndex that does not match the objects passed in fails with a ClassCastException at the
 * first emit. Several bodies track start and end interaction pairs in a list, counter or array,
 * and push a derived flag or animation target only when that derived value changes. Others wrap a
 * downstream collector to filter, rewrite or end collection early by throwing AbortFlowException,
 * the way kotlinx operators such as first and takeWhile stop collecting.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow2

import app.common2.ActivityHelpers
import app.consent.ConsentDialog
import app.constraints.ConstraintsHolder
import app.constraints.ConstraintsScope
import app.flow.CoroutineTask
import app.raltavel.AnalysisResult
import app.raltavel.SylaRexManager
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.main.ui.settings.ConsentDialogListener
import com.talsarex.main.ui.settings.SettingsActivity
import com.talsarex.main.ui.settings.SettingsDependencies2
import com.renvivel.perfectlib.SkinType
import android.net.wifi.SupplicantState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import net.ixvito.ServiceProvider
import net.zennora.WifiStateReceiver
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.interaction.Interaction

/**
 * Several flow collectors in one class; [caseIndex] selects which collector body runs.
 */
class StepCollector(
    val receiver: Any?,
    val caseIndex: Int,
    val callback: Any?,
) : FlowCollector<Any?> {

    /**
     * Fixes caseIndex at 7, so every emitted value first runs callback and is then forwarded to
     * receiver.
     */
    constructor(receiver: FlowCollector<Any?>, callback: suspend (Any?) -> Any?) : this(receiver, 7, callback)

    /**
     * The parameter shadows the field and carries the number emitted in case 8. The BooleanRef in
     * receiver latches, so START goes downstream at most once: emitting 0, 3, 5 sends a single
     * START on 3. Zero and negative values do nothing.
     */
    suspend fun startCollecting(caseIndex: Int) {
        if (caseIndex > 0) {
            val started = receiver as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                val downstream = callback as FlowCollector<Any?>
                downstream.emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val interaction = value as Interaction
                val node = receiver as b2.a_2
                // e1.o_2 interactions skip the layer bookkeeping below and go straight to node,
                // through N0 or Y.a depending on node.X.
                if (interaction is e1.o_2) {
                    if (node.X) {
                        node.N0(interaction)
                    } else {
                        node.Y.a(interaction)
                    }
                } else {
                    val scope = callback as CoroutineScope
                    var layer = node.w
                    var targetAlpha = 0.0f
                    // The layer is created on the first interaction that is not an o_2. It is then
                    // cached in node.w, so later interactions reuse the same list.
                    if (layer == null) {
                        val flag = node.s
                        val provider = node.v
                        layer = b2.h_2()
                        layer.a = flag
                        layer.b = provider
                        layer.c = y0.d_2.a(0.0f)
                        layer.d = ArrayList<Interaction>()
                        p3.f_2.m(node)
                        node.w = layer
                    }
                    val interactions = layer.d as ArrayList<Interaction>
                    // Each start kind is added to the list, and its matching end kind removes the
                    // start it carries in .a, so pairs cancel. Any other Interaction type returns
                    // early, leaving the layer and animation untouched.
                    val isFirstKind = interaction is e1.h_2
                    if (isFirstKind) {
                        interactions.add(interaction)
                    } else if (interaction is e1.i_2) {
                        interactions.remove(interaction.a)
                    } else if (interaction is e1.d_2) {
                        interactions.add(interaction)
                    } else if (interaction is e1.e_2) {
                        interactions.remove(interaction.a)
                    } else if (interaction is e1.b_2) {
                        interactions.add(interaction)
                    } else if (interaction is e1.c_2) {
                        interactions.remove(interaction.a)
                    } else {
                        if (interaction !is e1.a_2) {
                            return
                        }
                        interactions.remove(interaction.a)
                    }
                    // The newest still-active entry decides the state. Nothing is launched unless
                    // it differs from layer.e, so an end that leaves the same entry on top changes
                    // nothing.
                    val current = interactions.lastOrNull()
                    if (layer.e != current) {
                        if (current != null) {
                            val alphas = (layer.b as () -> Any?).invoke() as b2.b_2
                            // targetAlpha follows the incoming interaction, not current. When an
                            // end removes the newest entry and an older one becomes current,
                            // targetAlpha stays 0.0f.
                            if (isFirstKind) {
                                targetAlpha = alphas.c
                            } else if (interaction is e1.d_2) {
                                targetAlpha = alphas.b
                            } else if (interaction is e1.b_2) {
                                targetAlpha = alphas.a
                            }
                            // A duration of 45 is used when current is a d_2 or b_2; an h_2 keeps
                            // the default b2.f_2.a.
                            var spec: y0.v1_2 = b2.f_2.a
                            if (current !is e1.h_2) {
                                if (current is e1.d_2) {
                                    spec = y0.v1_2(45, y0.x_2.d, 2)
                                } else if (current is e1.b_2) {
                                    spec = y0.v1_2(45, y0.x_2.d, 2)
                                }
                            }
                            scope.launch(block = a9.f0_2(layer, targetAlpha, spec, null))
                        } else {
                            // With the list empty, the spec depends on the interaction previously
                            // on top: 150 only when it was a b_2, otherwise the default.
                            val previous = layer.e
                            var spec: y0.v1_2 = b2.f_2.a
                            if (previous !is e1.h_2 && previous !is e1.d_2 && previous is e1.b_2) {
                                spec = y0.v1_2(150, y0.x_2.d, 2)
                            }
                            scope.launch(block = a1.b_2(layer, spec, null, 14))
                        }
                        // Storing current after launching keeps the next comparison against the
                        // state just animated to.
                        layer.e = current
                    }
                }
            }

            1 -> {
                val interaction = value as Interaction
                val list = receiver as ArrayList<Interaction>
                if (interaction is e1.d_2) {
                    list.add(interaction)
                } else if (interaction is e1.e_2) {
                    list.remove(interaction.a)
                }
                // node.R0 runs only when the list switches between empty and non-empty. For
                // example, two overlapping d_2 starts trigger it once, and it runs again only
                // after both are removed.
                val active = list.isNotEmpty()
                val node = callback as c2.o1_2
                if (active != node.y) {
                    node.y = active
                    node.R0()
                }
            }

            2 -> {
                val interaction = value as Interaction
                val counter = receiver as Ref.IntRef
                // One m_2 adds one, and either n_2 or l_2 subtracts one; node changes only when
                // the count crosses zero. An end without a start can drive the count negative, and
                // active then stays false until enough starts arrive.
                if (interaction is e1.m_2) {
                    counter.element++
                } else if (interaction is e1.n_2) {
                    counter.element--
                } else if (interaction is e1.l_2) {
                    counter.element--
                }
                val active = counter.element > 0
                val node = callback as c2.f6_2
                if (node.u != active) {
                    node.u = active
                    p3.f_2.n(node)
                }
            }

            3 -> {
                val dependencies = receiver as SettingsDependencies2
                val activity = callback as SettingsActivity
                // Without a fragment manager no dialog is shown. The tag lets the shown fragment
                // be looked up by name.
                val fragmentManager = ActivityHelpers.fragmentManagerOf(activity)
                if (fragmentManager != null) {
                    val listener = ConsentDialogListener(dependencies)
                    ConsentDialog(activity, listener).show(fragmentManager, "consent_dialog")
                }
            }

            4 -> {
                val scrollableState = callback as MutableState<Boolean>
                val layoutInfo = (receiver as LazyListState).h()
                val count = layoutInfo.n
                val items = layoutInfo.k
                // An empty count or no visible items counts as true. Otherwise the value is false
                // only when item 0 has first.l at least layoutInfo.l and item count-1 has l plus m
                // at most layoutInfo.m. Example: with count 5, visible indexes 0 to 4 that meet
                // both bounds give false, while a last visible index of 3 gives true.
                if (count != 0 && !(items as List<*>).isEmpty()) {
                    val first = (items as List<*>).first() as h1.q_2
                    val last = (items as List<*>).last() as h1.q_2
                    val firstFullyShown = first.a == 0 && first.l >= layoutInfo.l
                    val lastFullyShown = last.a == count - 1 && last.l + last.m <= layoutInfo.m
                    scrollableState.value = !firstFullyShown || !lastFullyShown
                } else {
                    scrollableState.value = true
                }
            }

            5 -> {
                // Values pass through while the predicate holds. The first failing value is not
                // emitted and ends collection through AbortFlowException, with this as owner.
                val predicate = receiver as suspend (Any?) -> Boolean
                if (predicate.invoke(value)) {
                    (callback as FlowCollector<Any?>).emit(value)
                } else {
                    throw AbortFlowException(this)
                }
            }

            6 -> {
                val predicate = receiver as suspend (Any?) -> Boolean
                // The first matching value is stored in the ObjectRef and collection stops. Values
                // that do not match are dropped and collection continues.
                if (predicate.invoke(value)) {
                    (callback as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }

            7 -> {
                val downstream = receiver as FlowCollector<Any?>
                val action = callback as suspend (Any?) -> Any?
                action.invoke(value)
                downstream.emit(value)
            }

            8 -> {
                // value must be a Number, and toInt truncates it: 0.9 becomes 0 and starts
                // nothing.
                startCollecting((value as Number).toInt())
            }

            9 -> {
                val wifiReceiver = receiver as WifiStateReceiver
                val state = callback as SupplicantState
                // value is ignored; every emission reapplies the SupplicantState held in callback.
                wifiReceiver.updateStoreState(state)
            }

            10 -> {
                val interaction = value as Interaction
                val target = callback as m1.r0_2
                val active = receiver as v0.a0_2
                // h_2, d_2 and m_2 are added to active, and each of the four end kinds removes the
                // start it carries. Other types leave active unchanged, but the flags are still
                // recomputed and pushed.
                if (interaction !is e1.h_2 && interaction !is e1.d_2 && interaction !is e1.m_2) {
                    if (interaction is e1.i_2) {
                        active.i(interaction.a)
                    } else if (interaction is e1.e_2) {
                        active.i(interaction.a)
                    } else if (interaction is e1.n_2) {
                        active.i(interaction.a)
                    } else if (interaction is e1.l_2) {
                        active.i(interaction.a)
                    }
                } else {
                    active.a(interaction)
                }
                val entries = active.a
                val size = active.b
                // Bits are ORed over the first size entries: d_2 gives 1, h_2 gives 2 and m_2
                // gives 4. For example, an active h_2 and m_2 give 6.
                var flags = 0
                for (index in 0 until size) {
                    val entry = entries[index]
                    if (entry is e1.h_2) {
                        flags = flags or 2
                    } else if (entry is e1.d_2) {
                        flags = flags or 1
                    } else if (entry is e1.m_2) {
                        flags = flags or 4
                    }
                }
                target.b.h(flags)
            }

            11 -> {
                val incoming = value as String
                // A non-null customValue from the current config replaces every incoming string;
                // otherwise the string passes through unchanged.
                val config: CustomStorefrontConfig? = (callback as ServiceProvider).configSource.current()
                var result = incoming
                if (config != null) {
                    val customValue = config.customValue
                    if (customValue != null) {
                        result = customValue
                    }
                }
                (receiver as FlowCollector<Any?>).emit(result)
            }

            12 -> {
                val analysis = value as AnalysisResult
                val type = receiver as SkinType
                val bitmap = analysis.bitmap
                val concerns = analysis.concerns
                // Copies the result with only the skin type replaced from receiver, then launches
                // the work in the manager's scope, so emit returns without waiting for it.
                val updated = AnalysisResult(bitmap, concerns, type)
                val manager = callback as SylaRexManager
                manager.scope.launch(block = CoroutineTask(manager, updated, null, 24))
            }

            13 -> {
                // Each ConstraintsScope is applied at once to the holder passed as callback.
                val constraints = value as ConstraintsScope
                (receiver as ConstraintsHolder).applyConstraints(callback as app.common2.Holder, constraints)
            }

            else -> {
                // Any caseIndex outside 0 to 13 lands here. An animation is launched only when
                // both the current d() value and the new packed value are specified and their low
                // 32-bit float halves differ.
                val packed = (value as x2.a_2).a
                val animatable = receiver as y0.c_2
                // A packed value whose two halves are both NaN (0x7FC000007FC00000) is unspecified.
                if (((animatable.d() as x2.a_2).a and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (packed and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    java.lang.Float.intBitsToFloat(((animatable.d() as x2.a_2).a and 0xffffffffL).toInt()) != java.lang.Float.intBitsToFloat((0xffffffffL and packed).toInt())
                ) {
                    (callback as CoroutineScope).launch(block = j3.d0_2(animatable, packed, null, 3))
                } else {
                    // Reached when either value is unspecified or the low halves match. A change
                    // only in the high half is set directly through e, with no animation.
                    animatable.e(x2.a_2(packed))
                }
            }
        }
    }
}
