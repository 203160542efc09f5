/*
 * Runs one of many single-argument bodies, chosen by kind, and each body casts the argument and
 * the two captures to the types that body expects. Some bodies handle completion or cancellation
 * by releasing what a scope held: they fail queued updates, close a session pool, or remove frame
 * awaiters and callbacks. Others set up effects and return a disposable or state object, place
 * measured content in a layout scope, forward touch, drag or scroll values, or set navigation
 * options. No state is shared between kinds beyond the captured objects themselves.
 */
package app.flow

import android.content.Context
import android.graphics.Rect
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.layout.b2_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.lazy.layout.c1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.State
import androidx.compose.ui.layout.a_2
import androidx.compose.ui.layout.b_2
import androidx.constraintlayout.core.state.k
import androidx.lifecycle.LifecycleOwner
import animation.AnimatedValue
import cache.DiskCache
import channels.ChannelResults
import app.common2.AppUtils
import app.common2.CoreHolder
import compose.ComposableBlock
import constraint.ConstraintSet
import draw.DrawLayer
import draw.ShapeLayer
import editing.EditingHost
import effects.AnimationSpec
import effects.AnimationState
import app.animation.ListenerDisposable
import geometry.Constraints
import geometry.IntSizeValue
import geometry.LayoutDirection
import geometry.LongValue
import geometry.Preconditions
import app.gesture.DragCallback
import graph.Hierarchy
import input.SessionConnection
import java.io.IOException
import java.util.concurrent.CancellationException
import jobs.JobScope
import jobs.ResultValue
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.v_2
import layout.BoundsSpec
import layout.BoundsValues
import layout.ChildState
import layout.ConstraintRef
import layout.ConstraintResult
import layout.LayoutScope
import layout.MeasureHolder
import layout.RectSpec
import modifier.Modifier2
import navigation.Destination
import navigation.DestinationGraph
import navigation.FeedbackViewModel
import navigation.NavigationController
import node.LayerScope
import node.TreeNode
import node.WeakHolder
import platform.ContextCallbacks
import platform.ContextMemoryCallbacks
import platform.FrameAwaiter
import platform.FrameScheduler
import platform.LifecycleBinding
import platform.LifecycleContent
import platform.LifecycleWrapper
import platform.SessionOwner
import platform.ViewFocus
import platform.ViewPredicate
import platform.ViewTreeOwners
import popup.PopupLayout
import popup.PopupResult
import popup.PositionProvider
import solver.FramePlacer
import state.StateHolder
import transition.ComposableScope
import transition.ScrollSource
import widgets.ConstraintWidget

// One class for many single-argument lambda bodies; [kind] picks the body, the captures are its closed-over values.
class MultiActionLambda(
    val firstCapture: Any?,
    val kind: Int,
    val secondCapture: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * The result depends on kind: Unit for handlers, a disposable or state object for setup
     * bodies, a Boolean for kind 11 and an Int for kind 17. Any argument or capture of the wrong
     * type fails with a ClassCastException at its cast.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
            // The first capture is told of the cause before the store is finished and drained, so
            // it runs even if draining fails.
            val cause = p1 as Throwable?
            (firstCapture as MultiCaseLambda).invoke(cause)
            val scope = secondCapture as CoreHolder
            scope.stateStore.finish(false, cause)
            var unit: Unit? = null
            // Fails every message still queued with the cause, or with a cancellation when there is none.
            do {
                val state = ChannelResults.belongsTo(scope.stateStore.tryTake())
                // Each message taken is completed as a failure, and the loop ends at the first
                // take that yields no message.
                unit = if (state != null) {
                    (state as ModuleHolder).deferred.complete(
                        ResultValue(
                            false,
                            cause ?: CancellationException(
                                "DataStore scope was cancelled before updateData could complete"
                            ),
                        ),
                    )
                    Unit
                } else {
                    null
                }
            } while (unit != null)
            Unit
            }
            1 -> {
            val parent = p1 as i0_2
            (firstCapture as FeedbackViewModel).attach(secondCapture as LifecycleOwner)
            AnimationState(0)
            }
            2 -> {
                val parent = p1 as i0_2
                val primaryMods = firstCapture as State<Any?>
                val secondaryMods = secondCapture as AnimationSpec
                // Wraps both captures in a disposable of variant 1 for the caller to keep.
                ListenerDisposable(primaryMods, 1, secondaryMods)
            }
            3 -> {
                val dispatch = p1 as MotionEvent
                val pendingState = secondCapture as ToggleState
                // An actionMasked of 0 is ACTION_DOWN. Only a down event decides from the
                // handler's Boolean whether the gesture counts as dispatching for later events.
                if (dispatch.actionMasked == 0) {
                    val scope = firstCapture as CoreHolder
                    scope.dispatchState = if ((pendingState.current() as ViewInteropLambda).invoke(dispatch) as Boolean) {
                        TouchDispatch.Dispatching
                    } else {
                        TouchDispatch.NotDispatching
                    }
                } else {
                    (pendingState.current() as ViewInteropLambda).invoke(dispatch)
                }
                Unit
            }
            5  -> {
            val parent = p1 as i0_2
                val context = firstCapture as Context
                // Registers on the application context rather than the captured one, so the
                // callbacks are tied to the application instead of this context.
                context.applicationContext.registerComponentCallbacks(secondCapture as ContextCallbacks)
                // Returns a disposable holding the same context and callbacks; kind 6 does the
                // same with variant 10 and memory callbacks.
                ListenerDisposable(context, 9, (secondCapture as Any?))
            }
            6  -> {
            val parent = p1 as i0_2
                val context = firstCapture as Context
                context.applicationContext.registerComponentCallbacks(secondCapture as ContextMemoryCallbacks)
                ListenerDisposable(context, 10, (secondCapture as Any?))
            }
            7  -> {
                val parent = p1 as JobScope
                // Builds a binding from the editing host and an adapter of variant 28 around the
                // session owner; the job scope argument is not read.
                LifecycleBinding(firstCapture as EditingHost, Function1Adapter(secondCapture as SessionOwner, 28))
            }
            8  -> {
            val throwable = p1 as Throwable?
            val pool = firstCapture as LifecycleBinding
            // Marks the pool closed and clears it in one critical section, so code that holds the
            // same lock never sees a closed pool that still has entries.
            synchronized(pool.lock) {
                pool.closed = true
                val entries = pool.entries
                val items = entries.items
                val count = entries.count
                for (index in 0 until count) {
                    // A holder whose connection is already gone yields null and is skipped.
                    val connection = (items[index] as WeakHolder).get() as SessionConnection?
                    if (connection != null) {
                        val request = connection.request
                        if (request != null) {
                            // The request field is cleared after release, so one request is
                            // released only once.
                            connection.release(request)
                            connection.request = null
                        }
                    }
                }
                pool.entries.clear()
            }
            val channel = secondCapture as SessionOwner
            // Resets the owner's current session and tracker outside the pool lock.
            channel.state.current.set(null)
            channel.state.tracker.reset()
            Unit
            }
            9  -> {
            val err = p1 as Throwable?
                val scheduler = firstCapture as FrameScheduler
                val awaiter = secondCapture as FrameAwaiter
                synchronized(scheduler.lock) {
                    // Removes the awaiter under the scheduler's lock so a concurrent pass over the
                    // awaiters list does not see it half removed.
                    scheduler.awaiters.remove(awaiter)
                }
            Unit
            }
            10 -> {
            p1 as Throwable?
                ((firstCapture as l1_2).e as Choreographer).removeFrameCallback(secondCapture as FrameAwaiter)
            Unit
            }
            12  -> {
            val parent = p1 as ViewTreeOwners
                val handle = secondCapture as (Any?, Any?) -> Any?
                val callbacks = firstCapture as LifecycleWrapper
                // Once the wrapper is disposed, further owners are ignored. Otherwise the newest
                // content is stored either way.
                if (!callbacks.disposed) {
                    val scope = parent.lifecycleOwner.lifecycle
                    callbacks.content = handle
                    if (callbacks.lifecycle == null) {
                        callbacks.lifecycle = scope
                        // On the first call the wrapper is registered on the lifecycle, and
                        // content is not set here.
                        scope.a(callbacks)
                    } else if (scope.b().compareTo(androidx.lifecycle.Lifecycle.State.CREATED) >= 0) {
                        callbacks.composition.B(ComposableBlock(LifecycleContent(callbacks, handle, 1), 1330788943, true))
                    }
                }
            Unit
            }
            14  -> {
            val parent = p1 as i0_2
                val holder = firstCapture as PopupLayout
                // The position provider is set first, so the update that follows measures with the
                // new provider.
                holder.setPositionProvider(secondCapture as PositionProvider).also {
                    holder.update()
                }
                PopupResult()
            }
            15 -> {
                val measure = p1 as LayoutScope
                val updatedHelpers = firstCapture as ConstraintSet
                val substitutionMap = secondCapture as List<ConstraintRef>
                // Snapshots the frame of every child keyed by a reference, once.
                if (updatedHelpers.savedFrames.isEmpty()) {
                    updatedHelpers.root.children.forEach { item ->
                        val child = item as ConstraintWidget
                        val key = child.anchorKey
                        if (key is ConstraintRef) {
                            // Before the constraint state is copied, b and c are loaded from the
                            // system state's x and y.
                            val anchors = child.constraintState.also {
                                it.a?.also { systemState ->
                                    it.b = systemState.x()
                                    it.c = systemState.y()
                                    systemState.x()
                                    systemState.y()
                                    it.a(systemState.constraintState)
                                }
                            }
                            // Frames are keyed by reference, so a later run that finds the map
                            // non-empty reuses them unchanged.
                            updatedHelpers.savedFrames[key] = k(anchors)
                        }
                    }
                }
                // A reference without its own frame borrows the frame of a reference with the same layout id.
                for (ref in substitutionMap) {
                    // A reference with no matching alias is skipped with continue.
                    val alias = if (ref !in updatedHelpers.savedFrames) {
                        updatedHelpers.savedFrames.keys.firstOrNull { candidate ->
                            val other = candidate as ConstraintRef
                            a_2.a(other) != null && a_2.a(other) == a_2.a(ref)
                        } as ConstraintRef? ?: continue
                    } else {
                        ref
                    }
                    // A missing frame or result ends the whole loop with break, so later
                    // references in the list are not placed.
                    val anchors = updatedHelpers.savedFrames[alias] as k? ?: break
                    val result = updatedHelpers.results[alias] as ConstraintResult? ?: break
                    if (ref !in updatedHelpers.savedFrames) {
                        val width = result.width
                        val height = result.height
                        // A negative width or height from the alias result fails the precondition
                        // before the measure call.
                        if (!((width >= 0) and (height >= 0))) {
                            Preconditions.fail("width and height must be >= 0")
                        }
                        // A borrowed frame gets content measured at exactly the alias size. For
                        // example, a 120 by 40 result gives fixed constraints of 120 to 120 wide
                        // and 40 to 40 high.
                        FramePlacer.place(measure, ref.measure(Constraints.fixed(width, width, height, height)), anchors)
                    } else {
                        // A reference with its own frame places its existing result without
                        // measuring it again.
                        FramePlacer.place(measure, result, anchors)
                    }
                }
                Unit
            }
            // Chains the incoming modifier first and the captured one after it, then installs the
            // chain on the node.
            13 -> {
            (firstCapture as TreeNode).setModifier((p1 as Modifier2).then(secondCapture as Modifier2))
            Unit
            }
            18 -> {
            val reason = p1 as IOException
                val cache = firstCapture as DiskCache
                val pending = secondCapture as c1_2
                // Calls f on pending while holding the cache's monitor, so the call does not
                // interleave with other code locked on the same cache.
                synchronized(cache) {
                    pending.f()
                }
            Unit
            }
            4 -> {
                val scope = p1 as LayerScope
                val component = firstCapture as MeasureHolder
                // Nothing is written when the renderer has no anchors.
                if (component.renderer.anchors.size() > 0) {
                    val pos = scope.coordinates().packedSize()
                    val guides = (secondCapture as ChildState).guides
                    // The packed size holds the first value in its high 32 bits and the second in
                    // its low 32 bits. For example, (10 shl 32) or 20 gives leftPx 10 and topPx
                    // 20.
                    val leftPx = (pos shr 32).toInt()
                    val topPx = (pos and 0xffffffffL).toInt()
                    for (idx in b_2.b) {
                        val data = guides.get(idx)!! as BoundsValues
                        val spec = idx as BoundsSpec
                        b_2.a(scope, spec.leadingKey, data.leadingValue, leftPx, topPx)
                        // The extra leading and trailing values are written only while the guide
                        // is visible, and always between the leading and trailing ones.
                        if (data.visible.value as Boolean) {
                            b_2.a(scope, data.extraLeadingKey, data.extraLeadingValue, leftPx, topPx)
                            b_2.a(scope, data.extraTrailingKey, data.extraTrailingValue, leftPx, topPx)
                        }
                        b_2.a(scope, spec.trailingKey, data.trailingValue, leftPx, topPx)
                    }

                    // Each mutable state is paired with the rect spec at the same index, and the
                    // current Rect's four edges are copied into the scope.
                    if (component.renderer.states.hasAny()) {
                        val states = component.renderer.states
                        val entries = states.items
                        val count = states.count
                        for (index in 0 until count) {
                            val entry: State<Any?> = entries[index] as MutableState<Any?>
                            val spec = component.renderer.rects.get(index) as RectSpec
                            val liveRect = entry.value as Rect
                            scope.putValue(spec.left(), liveRect.left)
                            scope.putValue(spec.top(), liveRect.top)
                            scope.putValue(spec.right(), liveRect.right)
                            scope.putValue(spec.bottom(), liveRect.bottom)
                        }
                    }
                }
                Unit
            }
            11 -> {
                var current = p1 as View
                val descendant = firstCapture as View
                // The predicate is built from the starting view's nextFocusForwardId and is kept
                // as the search climbs.
                val domain = ViewPredicate(current.nextFocusForwardId, 1)
                var probe: View? = null
                var found: View? = null
                // Searches upwards from the view until a match turns up or the boundary view is reached.
                while (true) {
                    // Probe is the child just searched, passed along when its parent is searched
                    // next.
                    val next = ViewFocus.findDescendant(current, domain, probe)
                    if ((next == null) && (current != descendant)) {
                        val parentView = current.parent
                        if ((parentView != null) && (parentView is View)) {
                            probe = current
                            current = parentView
                            continue
                        }
                    } else {
                        found = next
                    }
                    break
                }
                // The result is an identity check: true only when the view found is the very
                // instance captured second.
                found === secondCapture as View?
            }
            16  -> {
            val parent = p1 as LayoutScope
                val size = firstCapture as ConstraintResult
                // The scroll source's current float offset is passed straight to placeAt.
                val packed = (secondCapture as ScrollSource).offsetState.floatValue()
                val livePacked = 0L
                // The result is attached to the scope before it is placed.
                LayoutScope.attach(parent, size)
                size.placeAt(
                    IntSizeValue.of(livePacked and 0xffffffffL or (livePacked shl 32), size.offset),
                    packed,
                    null,
                )
                Unit
            }
            17 -> {
            // The delta is packed into both halves, and the target size comes from the sizes map
            // or is 0 when absent.
            val scrollDelta = (p1 as Number).toInt()
                val mapState = firstCapture as ComposableScope
                val scrollSourceState = mapState.sizes.get(mapState.transition.targetState.value) as State<Any?>?
                val packed = if (scrollSourceState != null) (scrollSourceState.value as LongValue).packed else 0L
                val invoke = secondCapture as (Any?) -> Any?
                val delta = scrollDelta.toLong()
                // For example, delta 5 packs to (5 shl 32) or 5, and that pair is aligned against
                // the target size left to right.
                val offset = mapState.alignment.align(delta shl 32 or (0xffffffffL and delta), packed, LayoutDirection.Ltr)
                // The aligned x is subtracted from the target width. For example, an aligned x of
                // 3 and a width of 100 pass 97 to the callback, whose result must be an Int.
                invoke(-(offset shr 32).toInt() + (packed shr 32).toInt()) as Int
            }
            19  -> {
            val padding = p1 as b2_2
                val hostedState = firstCapture as StateHolder
                val config = secondCapture as androidx.compose.foundation.layout.i0_2
                // Builds a g0_2 from the config and the padding, and publishes it by writing it to
                // the holder's state.
                g0_2(config, padding).also {
                    hostedState.state.value = it
                }
                Unit
            }
            20  -> {
            val dragEvent = p1 as AnimatedValue
                val gestureState = firstCapture as DragCallback
                val currentX = (dragEvent.currentValue() as Number).toFloat()
                val previous = secondCapture as v_2
                // The delta is taken before previous is updated. For example, previous 10 and
                // current 14 report 4, and previous then becomes 14.
                gestureState.onDelta(currentX - previous.a)
                previous.a = (dragEvent.currentValue() as Number).toFloat()
                Unit
            }
            21 -> {
                // Places the measured result at 0,0 with the draw layer's block; kind 22 does the
                // same with a shape layer's block.
                LayoutScope.placeWithLayer(p1 as LayoutScope, firstCapture as ConstraintResult, 0, 0, (secondCapture as DrawLayer).layerBlock, 4)
                Unit
            }
            22 -> {
                LayoutScope.placeWithLayer(p1 as LayoutScope, firstCapture as ConstraintResult, 0, 0, (secondCapture as ShapeLayer).layerBlock, 4)
                Unit
            }
            else -> {
            val currentContext = p1 as NavigationController
                val resumed = secondCapture as FeedbackViewModel
                val buffer = currentContext.options
                // Enter and exit animations are cleared on every call, whatever the destination
                // type.
                buffer.enterAnim = 0
                buffer.exitAnim = 0
                val destination = firstCapture as Destination
                // Pops up to the start destination unless the current destination's parent is already in the hierarchy.
                if (destination is DestinationGraph) {
                    if (Hierarchy.ancestors(destination).none { it == resumed.currentDestination()?.parent }) {
                        currentContext.popUpToId = AppUtils.lastElement(resumed.graph()).destinationId
                        currentContext.popUpToInclusive = false
                        currentContext.popUpSaveState = true
                    }
                }
                Unit
            }
        }
    }
}
