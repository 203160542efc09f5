/*
 * Runs one of many small actions chosen by an integer opcode, each casting the captured target and
 * payload and the incoming event to the types that branch expects. Branches cover handing an
 * Activity across threads with a latch, placing pages and link placeables, clipping and styling
 * text links, DisposableEffect registrations for lifecycle observers and transitions, navigation,
 * SQL binding, analytics tracking, inbox loading results, geofence selection around a location and
 * accessibility semantics. Callers must pass values of exactly the types the chosen branch casts
 * to, or a ClassCastException is thrown. Branches ending in onDispose return the
 * DisposableEffectResult, so they serve as DisposableEffect bodies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch4

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation

import app.animation.DisposeAction
import app.animation.StateUpdateTask

import app.inbox3.InboxOverviewMessage

import androidx.navigation.navOptions
import androidx.navigation.NavOptionsBuilder

import android.app.Activity
import android.content.Context
import android.location.Location

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner

import app.navigation.LifecycleObserver

import androidx.compose.foundation.text.TextAnnotatorScope

import androidx.compose.foundation.text.LinksTextMeasurePolicy

import com.talsarex.main.R
import com.talsarex.scanner.ui.navigation.StoreDestination
import com.zenvoto.core.api.result.CompletionListener

import androidx.sqlite.SQLiteStatement

import app.defaults.Failure
import app.defaults.InboxResultSuccess
import app.defaults.ComposeDefaults

import app.digits.EanCode

import app.ui.SwitchLambda

import app.tracking.InteractionTrack

import app.events.AppEventActionModel
import app.events.CustomEventActionModel
import app.inbox2.DismissAction
import app.inbox2.OpenExternalUrlAction
import app.events.RemoteInbox

import androidx.compose.foundation.pager.MeasuredPage

import app.dispatch6.TaskRunner

import `in`.GeofenceArea
import `in`.GeofenceTrigger
import `in`.TriggerType

import app.scanner2.ScannerComponents

import iu.StatementBinder

import java.util.concurrent.CountDownLatch

import instore.question.OnInStoreAnswerSelected
import instore.question.InStoreQuestionViewModel

import outcome.Try

import jr.DistanceComparator

import onboarding.ScannerNavOptions

import app.store.StoreAnswer

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.removeScheduled
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.LinkStateInteractionSourceObserver
import androidx.compose.foundation.shape.GenericShape
import app.main.bridge.calculateVisibleLinkRange
import app.main.bridge.shouldMeasureLinks
import app.main.bridge.measuredPlaceables

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

import androidx.compose.ui.unit.IntOffset

import app.inbox.InboxViewModel
import app.zenvoto.EvtetraNetworkCapture
import app.zenvoto.ZenvotoContactTracker

import events.Initialize
import events.Navigate
import events.NavigationEvent

import org.json.JSONObject

import app.analytics.zenvoto.ErrorResult
import app.analytics.zenvoto.ActionResult
import app.analytics.zenvoto.ZenvotoAppEventAction
import app.analytics.zenvoto.ZenvotoCustomEventAction
import app.analytics.zenvoto.ZenvotoDismissAction
import app.analytics.zenvoto.ZenvotoInboxMessage
import app.analytics.zenvoto.MessagesSuccess
import app.result.ResultState
import app.analytics.zenvoto.DefaultState
import app.analytics.zenvoto.ZenvotoOpenExternalUrlAction

import qn.b_2
import app.geofence.GeofenceGroup
import app.geofence.GeofenceResponse

import app.util2.SemanticsExtensions
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import app.datalayer.Tracker

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.DisposableEffectScope

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.geometry.Offset

import androidx.navigation.NavController

/**
 * Several single-argument lambda bodies held in one class; [opcode] selects the body,
 * [target] and [payload] are the captured values.
 */
class DispatchAction(
    val target: Any?,
    val opcode: Int,
    val payload: Any?
) : (Any?) -> Any? {

    /**
     * Throws away its first argument and maps the other three onto the primary constructor's order
     * of target, opcode, payload.
     */
    constructor(ignored: Any?, opcode: Int, target: Any?, payload: Any?) : this(target, opcode, payload)

    /**
     * Any opcode that no branch names, including negatives and values above 24, falls to the last
     * branch, which registers a transition animation.
     */
    override fun invoke(event: Any?): Any? {
        return when (opcode) {
            0 -> {
                val activityRef = target as Ref.ObjectRef<Activity?>
                val latch = payload as CountDownLatch
                val activity = event as Activity
                // The element is written before the countdown, so a thread released by the latch
                // always reads the activity already stored.
                activityRef.element = activity
                latch.countDown()
                Unit
            }
            1 -> {
                val layoutTrigger = target as State<*>
                val placeables = payload as ArrayList<*>
                val scope = event as PlacementScope
                // Places the pages in list order through the motion-frame-of-reference scope.
                val placeAll: (PlacementScope) -> Unit = { pagesScope -> placeables.forEach { (it as MeasuredPage).place(pagesScope) } }
                scope.withMotionFrameOfReferencePlacement(placeAll)
                // read only so that the state is observed
                layoutTrigger.value
                Unit
            }
            2 -> {
                val isVisible = target as MutableState<Boolean>
                val components = payload as ScannerComponents
                val result = event as EanCode
                // The visibility flag is cleared before the scanned code reaches the view model.
                isVisible.value = false
                components.viewModel.value.onProductScanned(result)
                Unit
            }
            3 -> {
                // Adds an observer that forwards to onEvent, and removes it again when the effect
                // is disposed, so it lives only as long as the effect.
                val owner = target as LifecycleOwner
                val onEvent = payload as () -> Any?
                val observer = LifecycleObserver(onEvent, 1)
                owner.lifecycle.addObserver(observer)
                (event as DisposableEffectScope).onDispose { owner.lifecycle.removeObserver(observer) }
            }
            4 -> {
                val binder = target as StatementBinder
                val value = payload as String
                val statement = event as SQLiteStatement
                statement.bindText(StatementBinder.ARGUMENT_INDEX, value)
                // Both bindings change the statement in place, and this branch returns null rather
                // than Unit.
                binder.bindRemaining(statement, value)
                null
            }
            5 -> {
                val tracker = target as Tracker
                val viewModel = payload as InStoreQuestionViewModel
                val answer = event as StoreAnswer
                // Ordinal 0 tracks the yes event and ordinal 1 the no event; any later constant
                // throws NoWhenBranchMatchedException before anything is tracked or forwarded.
                val trackingEvent = when (answer.ordinal) {
                    0 -> InteractionTrack("yes", "link.scanner.store.yes", "P0", "Yes Store")
                    1 -> InteractionTrack("no", "link.scanner.store.no", "P1", "No Store")
                    else -> throw NoWhenBranchMatchedException()
                }
                // Tracking happens before the answer reaches the view model.
                tracker.track(trackingEvent)
                viewModel.onEvent(OnInStoreAnswerSelected(answer))
                Unit
            }
            6 -> {
                val controller = target as NavController
                val onExit = payload as () -> Any?
                val action = event as NavigationEvent
                when (action) {
                    is Navigate -> {
                        val route = action.destination
                        // The scanner destination gets its own nav options, and every other route
                        // gets options built from the Navigate event.
                        if (route == StoreDestination.ScannerView) {
                            controller.navigate(route, navOptions(ScannerNavOptions(19)))
                        } else {
                            controller.navigate(route, navOptions(SwitchLambda(action, 9) as NavOptionsBuilder.() -> Unit))
                        }
                    }
                    is Initialize -> {
                        // onExit runs only when popBackStack returns false, meaning nothing was
                        // popped.
                        if (!controller.popBackStack()) {
                            onExit.invoke()
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            // The event, which may be null, is passed as a Throwable together with the task
            // runner.
            7 -> (target as HandlerContext).removeScheduled(payload as TaskRunner, event as Throwable?)
            8 -> {
                val items = target as List<*>
                val holder = payload as LinksTextMeasurePolicy
                val scope = event as PlacementScope
                val placeables = measuredPlaceables(items, shouldMeasureLinks(holder))
                // When measuredPlaceables returns null, nothing is placed.
                if (placeables != null) {
                    for (index in 0 until placeables.size) {
                        val pair = placeables[index] as Pair<*, *>
                        val placeable = pair.first as Placeable
                        // A null position lambda places the item at packed value 0L, which is
                        // IntOffset(0, 0), and a lambda is evaluated only at placement time.
                        val position = pair.second as (() -> Any?)?
                        scope.run { placeable.place(
                            IntOffset(
                            if (position != null) (position.invoke() as IntOffset).packedValue else 0L
                        )) }
                    }
                }
                Unit
            }
            // Does no work itself and returns a new DisposeAction built from the same target and
            // payload with opcode 6.
            9 -> DisposeAction(target, 6, payload)
            10 -> {
                val linkScope = target as TextLinkScope
                val range = payload as AnnotatedString.Range<LinkAnnotation>
                val layerScope = event as GraphicsLayerScope
                val text = linkScope.text
                val layoutResult = linkScope.textLayoutResult
                // A clip path is built only when the scope's text equals the text the layout was
                // made from, a layout exists and part of the link is visible; if any check fails,
                // path stays null and the layer is left untouched.
                val path = if (text == layoutResult?.layoutInput?.text) {
                    val layout = layoutResult
                    if (layout != null) {
                        val lines = layout
                        val visibleRange = linkScope.calculateVisibleLinkRange(range, layout)
                        if (visibleRange != null) {
                            val end = visibleRange.end
                            val start = visibleRange.start
                            val rangePath = layout.getPathForRange(start, end)
                            val startBounds = layout.getBoundingBox(start)
                            // The visible range's end is exclusive, so the last character is end -
                            // 1; for a range from 5 until 9 the end box is read at offset 8.
                            val lastIndex = end - 1
                            val endBounds = layout.getBoundingBox(lastIndex)
                            // A link on a single line shifts by the smaller left edge of its first
                            // and last boxes, while a link that wraps to another line uses left 0.
                            val left = if (lines.getLineForOffset(start) == lines.getLineForOffset(lastIndex)) {
                                Math.min(endBounds.left, startBounds.left)
                            } else {
                                0.0f
                            }
                            // The path is translated by the negated (left, top) so the link's
                            // corner sits at the layer origin; for left 12 and top 40 it moves by
                            // (-12, -40).
                            val top = startBounds.top
                            // packed (left, top) with both coordinates negated
                            rangePath.translate(Offset(
                                ((left.toRawBits().toLong() shl 32)
                                        or (top.toRawBits().toLong() and 0xffffffffL)) xor -0x7fffffff80000000L
                            ))
                            rangePath
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                // The shape ignores the size and layout direction it is given and adds the
                // prepared path as it is.
                val shape = if (path != null) GenericShape { _, _ -> addPath(path) } else null
                if (shape != null) {
                    // Clip is turned on only together with a shape, so without a path the layer
                    // keeps its earlier shape and clip.
                    layerScope.shape = shape
                    layerScope.clip = true
                }
                Unit
            }
            11 -> {
                val range = target as AnnotatedString.Range<LinkAnnotation>
                val flags = payload as LinkStateInteractionSourceObserver
                val scope = event as TextAnnotatorScope
                val link = range.item
                val baseStyle = link.styles?.style
                // Styles stack in the order base, focused, hovered, pressed, each active one
                // merged over those before it; for example, a pressed link with a base style and
                // no focus or hover gets base merged with pressed, and with no base and no active
                // state null is passed to replaceStyle.
                var focusedStyle = if (flags.isFocused) link.styles?.focusedStyle else null
                if (baseStyle != null) {
                    focusedStyle = baseStyle.merge(focusedStyle)
                }
                var hoveredStyle = if (flags.isHovered) link.styles?.hoveredStyle else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.merge(hoveredStyle)
                }
                val pressedStyle = if (flags.isPressed) link.styles?.pressedStyle else null
                val mergedStyle = if (hoveredStyle != null) hoveredStyle.merge(pressedStyle) else pressedStyle
                scope.replaceStyle(range, mergedStyle)
                Unit
            }
            12 -> {
                // Either list may be null and is then skipped; fixed pairs hold a ready IntOffset
                // and are placed first, while positioned pairs hold an optional lambda.
                val fixedPlaceables = target as List<*>?
                val positionedPlaceables = payload as List<*>?
                val scope = event as PlacementScope
                if (fixedPlaceables != null) {
                    for (index in 0 until fixedPlaceables.size) {
                        val pair = fixedPlaceables[index] as Pair<*, *>
                        scope.run { (pair.first as Placeable).place(IntOffset((pair.second as IntOffset).packedValue)) }
                    }
                }
                if (positionedPlaceables != null) {
                    for (index in 0 until positionedPlaceables.size) {
                        val pair = positionedPlaceables[index] as Pair<*, *>
                        val placeable = pair.first as Placeable
                        val position = pair.second as (() -> Any?)?
                        scope.run { placeable.place(
                            IntOffset(
                            if (position != null) (position.invoke() as IntOffset).packedValue else 0L
                        )) }
                    }
                }
                Unit
            }
            13 -> {
                // A RemoteInbox result has every message and action converted and published as
                // success; an unknown action model type throws IllegalArgumentException during the
                // mapping, before the state changes.
                val state = (target as ZenvotoContactTracker).contactState
                val callback = payload as EvtetraNetworkCapture
                val outcome = event as Try<*>
                val value = outcome.result
                val error = outcome.errorCause
                val inbox = value as RemoteInbox?
                if (inbox != null) {
                    val messages = inbox.messages.map { message ->
                        ZenvotoInboxMessage(
                            message.id,
                            message.campaignId,
                            message.collapseId,
                            message.title,
                            message.body,
                            message.imageUrl,
                            message.receivedAt,
                            message.updatedAt,
                            message.expiresAt,
                            message.tags,
                            message.properties,
                            message.actions?.map { action ->
                                when (action) {
                                    is AppEventActionModel -> ZenvotoAppEventAction(action.id, action.title, action.type, action.name, action.payload)
                                    is CustomEventActionModel -> ZenvotoCustomEventAction(action.id, action.title, action.type, action.name, action.payload)
                                    is DismissAction -> ZenvotoDismissAction(action.id, action.getTitle(), action.getType())
                                    is OpenExternalUrlAction -> ZenvotoOpenExternalUrlAction(action.id, action.getTitle(), action.getType(), action.url)
                                    else -> throw IllegalArgumentException("Unsupported ActionModel type")
                                }
                            }
                        )
                    }
                    // Messages are copied into an ArrayList, and the callback finishes with null
                    // only after the state holds the success.
                    state.update { InboxResultSuccess(MessagesSuccess(ArrayList(messages))) }
                    callback.finish(null)
                } else {
                    // A missing inbox with no error cause still becomes a Failure wrapping
                    // DefaultState.DEFAULT, and the callback then receives the null cause.
                    val loadError: ResultState = if (error != null) ErrorResult(error) else DefaultState.DEFAULT
                    state.update { Failure(loadError) }
                    callback.finish(error)
                }
                Unit
            }
            14 -> {
                // The callback is finished first; then one view state (Failure with the error, or
                // success with ActionResult.SUCCESS) is offered, and the producer is closed, so
                // the channel carries at most this one value.
                val callback = target as EvtetraNetworkCapture
                val producer = payload as ProducerScope<ComposeDefaults>
                val error = event as Throwable?
                callback.finish(error)
                val viewState: ComposeDefaults = if (error != null) {
                    Failure(ErrorResult(error))
                } else {
                    InboxResultSuccess(ActionResult.SUCCESS)
                }
                producer.trySendBlocking(viewState)
                producer.close()
                Unit
            }
            15 -> {
                // The location is stored even when null; a null location or a null response skips
                // the geofence work, but the listener still completes with null.
                val geofenceManager = target as b_2
                val listener = payload as CompletionListener?
                val location = event as Location?
                geofenceManager.currentLocation = location
                if (location != null) {
                    val response = geofenceManager.l as GeofenceResponse?
                    if (response != null) {
                        // Areas from all groups are flattened into one list and ordered by
                        // DistanceComparator relative to the new location.
                        val sorted = (response.geofenceGroups as List<GeofenceGroup>)
                            .flatMap { it.geofences as List<GeofenceArea> }
                            .sortedWith(DistanceComparator(location, 4))
                        // Keeps at most the first 99 areas: with 150 areas only indexes 0 to 98
                        // remain, and with 40 all of them stay.
                        val nearest = (if (99 <= sorted.size) sorted.subList(0, 99) else sorted).toMutableList()
                        geofenceManager.nearestGeofences = nearest
                        // No refresh area is computed when the response holds no geofences.
                        if (nearest.isNotEmpty()) {
                            val farthest = nearest.last()
                            // distanceBetween writes the distance in metres into index 0,
                            // replacing the 1.0f placeholder.
                            val distance = floatArrayOf(1.0f)
                            val latitude = geofenceManager.currentLocation!!.latitude
                            Location.distanceBetween(
                                latitude,
                                geofenceManager.currentLocation!!.longitude,
                                farthest.latitude,
                                farthest.longitude,
                                distance
                            )
                            // Subtracting the radius gives the distance to the farthest area's
                            // edge: 900 m to an area of radius 100 gives 800, and a ratio of 0.5
                            // makes the refresh radius 400; abs keeps it non-negative when the
                            // location lies inside that area.
                            val distanceToEdge = distance[0] - farthest.radius
                            val refreshRadius = Math.abs(distanceToEdge * (geofenceManager.l as GeofenceResponse).refreshRadiusRatio)
                            val refreshLatitude = geofenceManager.currentLocation!!.latitude
                            val refreshLongitude = geofenceManager.currentLocation!!.longitude
                            val triggerType = TriggerType.EXIT
                            val triggerAction = JSONObject()
                            val triggers = listOf(GeofenceTrigger("refreshAreaTriggerId", triggerType, 0, triggerAction))
                            // The refresh area is appended to the same list already stored in
                            // nearestGeofences, so the registration below includes it.
                            nearest.add(GeofenceArea("refreshArea", refreshLatitude, refreshLongitude, refreshRadius, null, triggers))
                            geofenceManager.registerGeofences(geofenceManager.nearestGeofences)
                        }
                    }
                }
                if (listener != null) {
                    listener.onCompleted(null)
                }
                Unit
            }
            16 -> {
                val selectionViewModel = target as InboxViewModel
                val controller = payload as NavController
                val entry = event as InboxOverviewMessage
                // The message is selected before navigating, so the selection is already set when
                // the detail route is pushed.
                selectionViewModel.selectMessage(entry.id)
                controller.navigate("detail_screen")
                Unit
            }
            17 -> {
                val onChange = target as (Any?, Any?) -> Any?
                val checked = event as Boolean
                // The captured payload is passed as the first argument and the checked flag as the
                // second.
                onChange.invoke(payload, checked)
                Unit
            }
            18 -> {
                // Ignores the event and calls the callback with the captured payload.
                val callback = target as (Any?) -> Any?
                callback.invoke(payload)
                Unit
            }
            19 -> {
                // startRef must start at -1 and is set only by the first match, while endRef moves
                // to just past each match; matches at 3..5 and 10..12 leave start 3 and end 13,
                // and each match maps to an empty string.
                val startRef = target as Ref.IntRef
                val endRef = payload as Ref.IntRef
                val match = event as MatchResult
                if (startRef.element == -1) {
                    startRef.element = match.range.first
                }
                endRef.element = match.range.last + 1
                ""
            }
            20 -> {
                val context = target as Context
                val itemCount = payload as State<*>
                val semantics = event as SemanticsPropertyReceiver
                SemanticsExtensions.fillSemantics(semantics)
                semantics.traversalIndex = 1.0f
                // A count above 0 formats the with-items string with that count (3 gives the text
                // for 3), and 0 or below uses the empty-cart resource.
                val description: String = if ((itemCount.value as Number).toInt() > 0) {
                    context.getString(
                        R.string.a11y_cart_with_items_screenreader,
                        (itemCount.value as Number).toInt()
                    )
                } else {
                    context.getString(R.string.a11y_cart_empty_screenreader)
                }
                semantics.contentDescription = description
                Unit
            }
            21 -> {
                // The animation stays registered on the infinite transition only until the effect
                // is disposed.
                val registration = target as InfiniteTransition
                val item = payload as InfiniteTransition.TransitionAnimationState<*, *>
                registration.addAnimation(item)
                (event as DisposableEffectScope).onDispose { registration.removeAnimation(item) }
            }
            22 -> {
                val scope = target as CoroutineScope
                val state = payload as Transition<*>
                // Launches an update task for the transition in the given scope; the dispose block
                // is empty, so disposal does not cancel that job.
                scope.launch(block = StateUpdateTask(state, null))
                (event as DisposableEffectScope).onDispose { }
            }
            23 -> {
                val parent = target as Transition<*>
                val child = payload as Transition<*>
                // The child stays attached to the parent transition until the effect is disposed.
                parent.addTransition(child)
                (event as DisposableEffectScope).onDispose { parent.removeTransition(child) }
            }
            // Registers nothing; the deferred animation is only removed from the transition when
            // the effect is disposed.
            24 -> (event as DisposableEffectScope).onDispose { (target as Transition<Any?>).removeAnimation(payload as Transition<Any?>.DeferredAnimation<*, *>) }
            else -> {
                val state = target as Transition<Any?>
                val listener = payload as Transition<Any?>.TransitionAnimationState<*, *>
                // The animation is added as soon as the effect runs and removed from the same
                // transition on disposal.
                state.addAnimation(listener)
                (event as DisposableEffectScope).onDispose { state.removeAnimation(listener) }
            }
        }
    }
}
