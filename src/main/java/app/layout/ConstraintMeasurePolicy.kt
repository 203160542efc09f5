/*
 * Measures a list of children by writing the incoming constraints and the children's layout ids
 * into the state reached through basePath, then reports the root's resulting size together with a
 * placement block. Each pass sets the parent width and height and clears measurer.b, c and d. The
 * reference tree is rebuilt only when layerId.g is set or the children's ids differ from those
 * stored in layerId.i; otherwise the stored references are reused. Both MutableState values are
 * read without being used, so a change to either one reruns the pass.
 */
package app.layout

import app.flow.u0_2
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.core.state.f_2
import androidx.constraintlayout.core.state.g_2
import androidx.constraintlayout.core.state.h_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.LayoutDirection
import s4.i_2
import s4.j

public class ConstraintMeasurePolicy(
    public val checkPointerEvent: MutableState<Any?>,
    public val basePath: j,
    public val layerId: i_2,
    public val countryCode: MutableState<Any?>
) : MeasurePolicy {

    override fun b(
        measureScope: MeasureScope,
        list: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        checkPointerEvent.value // 监听的变化
        val layoutDirection: LayoutDirection = measureScope.layoutDirection
        val measurer = basePath
        val root = measurer.a
        val state = measurer.e
        val layoutSize: Long
        if (list.isEmpty()) {
            // With no children, no references are built and the size comes straight from the
            // constraints, using the same calls that supply minWidth and minHeight below.
            layoutSize = ed.a_2.b(n4.a_2.j(constraints), n4.a_2.i(constraints))
        } else {
            val hasFixedWidth = n4.a_2.f(constraints)
            val wrap = f_2.i
            val width: f_2
            // A fixed width is taken as it is; otherwise the width is built from wrap, and
            // minWidth becomes its a field when it is not negative. Height below follows the same
            // rule.
            if (hasFixedWidth) {
                width = f_2.b(n4.a_2.h(constraints))
            } else {
                width = f_2(wrap)
                val minWidth = n4.a_2.j(constraints)
                if (minWidth >= 0) {
                    width.a = minWidth
                }
            }
            val parent = state.f
            val helpers = state.d
            val references = state.c
            parent.d0 = width
            val height: f_2
            if (n4.a_2.e(constraints)) {
                height = f_2.b(n4.a_2.g(constraints))
            } else {
                height = f_2(wrap)
                val minHeight = n4.a_2.i(constraints)
                if (minHeight >= 0) {
                    height.a = minHeight
                }
            }
            parent.e0 = height
            parent.d0.a(root, 0)
            parent.e0.a(root, 1)
            state.l = constraints
            state.b = !(layoutDirection == LayoutDirection.Rtl)
            // These three collections are cleared on every pass, including passes that reuse the
            // existing references.
            measurer.b.clear()
            measurer.c.clear()
            measurer.d.clear()
            val constraintSet = layerId
            val previousIds = constraintSet.i

            // The previous mapping is reused while every measurable keeps the same layout id.
            var unchanged = false
            // Reuse needs layerId.g to be false, the same child count and an equal layout id at
            // every index, so order matters: children A, B after a previous A, B are reused, while
            // B, A force a rebuild. A child whose parent data is not s4.e_2 yields null and
            // matches only a stored null.
            if (!constraintSet.g && list.size == previousIds.size) {
                unchanged = true
                for (index in 0 until list.size) {
                    val parentData = list[index].D()
                    if (!((parentData as? s4.e_2) == previousIds[index])) {
                        unchanged = false
                        break
                    }
                }
            }
            if (unchanged) {
                a.a_2.k(state, list)
            } else {
                for (key in references.keys) {
                    (references[key] as h_2).b().D()
                }
                // The rebuild starts from empty maps, except for the parent, which is put back
                // under key 0.
                references.clear()
                references.put(0, parent)
                helpers.clear()
                state.e.clear()
                state.h.clear()
                state.j = true
                constraintSet.i.clear()
                val observer = constraintSet.f
                val onCommit = constraintSet.h
                // The block receives the children, the constraint set and the state; observer.d
                // runs it together with onCommit, and g is cleared afterwards so that the next
                // pass with the same ids can take the reuse branch.
                val block = gw.c_2(list, 3, constraintSet, state)
                observer.d(Unit, onCommit, block)
                constraintSet.g = false
                a.a_2.k(state, list)
                root.r0.clear()
                parent.d0.a(root, 0)
                parent.e0.a(root, 1)
                // A helper that owns a widget, whether it is kept in helpers or reached through a
                // reference, gets that widget assigned to the reference under the same key;
                // state.b creates the reference when it is missing.
                for (key in helpers.keys) {
                    val helperWidget = (helpers[key] as g_2).s()
                    if (helperWidget != null) {
                        var reference: h_2? = references[key]
                        if (reference == null) {
                            reference = state.b(key)
                        }
                        reference.a(helperWidget)
                    }
                }
                for (key in references.keys) {
                    val reference = references[key] as h_2
                    if (reference !== parent && reference.c() is g_2) {
                        val helperWidget = (reference.c() as g_2).s()
                        if (helperWidget != null) {
                            var target: h_2? = references[key]
                            if (target == null) {
                                target = state.b(key)
                            }
                            target.a(helperWidget)
                        }
                    }
                }
                // Every reference except the parent names its widget after its key and is passed
                // to root.V, while the parent reference receives root itself.
                for (key in references.keys) {
                    val reference = references[key] as h_2
                    if (reference !== parent) {
                        val widget = reference.b()
                        widget.i0 = reference.getKey().toString()
                        widget.U = null
                        if (reference.c() is x4.g_2) {
                            reference.apply()
                        }
                        root.V(widget)
                        continue
                    }
                    reference.a(root)
                }
                // Each helper with a widget adds the widgets of the references listed in m0
                // through V and then runs apply; a helper without a widget only runs apply.
                for (key in helpers.keys) {
                    val helper = helpers[key] as g_2
                    if (helper.s() != null) {
                        val ids = helper.m0
                        for (index in 0 until ids.size) {
                            val id = ids[index]
                            val reference = references[id] as h_2
                            helper.s().V(reference.b())
                        }
                        helper.apply()
                        continue
                    }
                    helper.apply()
                }
                for (key in references.keys) {
                    val reference = references[key] as h_2
                    if (reference !== parent && reference.c() is g_2) {
                        val helper = reference.c() as g_2
                        val helperWidget = helper.s()
                        if (helperWidget != null) {
                            val ids = helper.m0
                            // Each id is resolved through the references map first, then as a
                            // reference object itself; anything else is printed and skipped while
                            // the remaining ids continue.
                            for (index in 0 until ids.size) {
                                val id = ids[index]
                                val target = references[id] as h_2?
                                if (target != null) {
                                    helperWidget.V(target.b())
                                } else if (id is h_2) {
                                    helperWidget.V(id.b())
                                } else {
                                    println("couldn't find reference for " + id)
                                }
                            }
                            reference.apply()
                        }
                    }
                }
                for (key in references.keys) {
                    val reference = references[key] as h_2
                    reference.apply()
                    val widget = reference.b()
                    if (widget != null && key != null) {
                        widget.k = key.toString()
                    }
                }
            }
            // The root then receives the same values used for a fixed width and height, and a0
            // runs with E0 and six zeros before the size is read from r() and l().
            root.S(n4.a_2.h(constraints))
            root.N(n4.a_2.g(constraints))
            root.s0.Z(root)
            root.E0 = 257
            t4.d_2.q = root.c0(512)
            val container = measurer.a
            container.a0(container.E0, 0, 0, 0, 0, 0, 0)
            // The packed size is split below, with the upper 32 bits becoming the width and the
            // lower 32 bits the height; for example, 100 by 50 arrives as (100 shl 32) or 50.
            layoutSize = ed.a_2.b(root.r(), root.l())
        }
        this.countryCode.value // 监听的变化
        val placement = u0_2(measurer, 15, list)
        return measureScope.M(
            (layoutSize shr 32).toInt(),
            (layoutSize and 0xffffffffL).toInt(),
            emptyMap(),
            placement
        )
    }


}
