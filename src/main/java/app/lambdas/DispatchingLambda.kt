/*
 * Runs one of many unrelated operations, chosen by an integer fixed at construction, behind a
 * single two-argument function type. The operations cover text-region hit tests, posting JSON
 * events, alignment offsets, releasing remembered Compose objects, and routing snapshot change
 * sets to a recomposer, a channel or an observer. Other kinds compose screens, legends and icons,
 * build bottom-sheet anchors, search for delimiters, check a flow's emission context and apply a
 * product color selection. Each call to invoke casts the captured object and both arguments to the
 * types its branch expects and works only on them. Branches share no state between calls; the
 * local result variable is used only inside a single call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, kotlinx.coroutines.InternalCoroutinesApi::class)

package app.lambdas

import app.ui.compose.compose
import tj.SkinConcernType as ImageAnalysisType
import androidx.lifecycle.viewModelScope
import android.graphics.RectF
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import common.StepListItem
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.collection.ScatterSetWrapper
import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.StateObjectImpl
import kotlinx.coroutines.channels.SendChannel
import app.seldaro.ui.LookContent
import app.camera.ScreenContent
import app.dispatch.JsonEventForwarder
import app.dispatch.TaskDispatcher
import app.feedback2.FeedbackValidationState
import app.locale3.LocaleScreens
import app.locale3.LocaleViewModel
import app.makeup2.OnColorSelected
import app.makeup2.OnDismiss
import app.makeup2.OnInfoClicked
import app.makeup2.ProductViewModel
import app.navigation4.SemanticsBlock as CloseButtonSemantics
import app.navigation4.TransparentAppBarConfig
import app.product3.Look
import app.product3.ProductColor
import app.scanner4.ScannerState
import app.theme2.ColorPalette
import app.theme2.TypographyStyles
import androidx.compose.material3.ModalBottomSheetDialogLayout
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.internal.DraggableAnchors
import androidx.compose.ui.unit.Constraints
import com.talsarex.main.R
import com.talsarex.main.setup.newlocale.NewLocaleAvailableActivity
import coroutine.ViewModelOwnerUtils
import discover.ProductVariantsUiState
import image.legend.LegendInfoGradient
import image.legend.LegendInfoPlain
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import layouts.BoxLayouts
import legendui.LegendItems
import onboarding.OnboardingDataWithSpecialDataCategoryConsent
import org.json.JSONObject
import screens.ScreenComposables
import screens.ScreenUiState
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment.Horizontal
import androidx.compose.ui.Alignment.Vertical
import androidx.compose.ui.unit.LayoutDirection

/**
 * Two-argument function whose behaviour is selected by [kind]; [captured] is the object each variant works on.
 */
class DispatchingLambda(@JvmField val captured: Any?, @JvmField val kind: Int) : (Any?, Any?) -> Any? {

    // The middle argument is ignored.
    constructor(captured: Any?, unusedTag: Int, kind: Int) : this(captured, kind)

    /**
     * Every branch casts captured, first and second to fixed types, so a caller that pairs a kind
     * with the wrong objects gets a ClassCastException. Kinds 0 through 28 have their own
     * branches. Any other value, including negative ones, falls into the final branch and must
     * therefore supply a ProductViewModel and a ProductColor.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Starts as null and is filled in only by the recomposer branch (kind 6), the delimiter
        // search (kind 12) and the flow context check (kind 20). In each of these, null carries
        // its own meaning: no continuation to resume, no match, or no matching job found.
        var result: Any? = null
        when (kind) {
            0 -> {
                val strategy = captured as TextInclusionStrategy
                val segmentBounds = first as RectF
                val area = second as RectF
                // Both Android RectF values become Compose Rects so that the overlap and
                // containment tests below use one geometry type.
                val segmentRect = segmentBounds.toComposeRect()
                val areaRect = area.toComposeRect()
                val included: Boolean
                // With AnyOverlap, any shared area is enough. Every other strategy requires the
                // segment's center to lie inside the area, using half-open bounds. Example: a
                // segment from (0,0) to (10,10) has its center at (5,5). An area whose left edge
                // is 4 includes it, but an area whose left edge is 6 does not, even though the two
                // rectangles overlap.
                if (strategy === TextInclusionStrategy.AnyOverlap) {
                    included = segmentRect.overlaps(areaRect)
                } else {
                    // The segment's center, packed as two float bit patterns.
                    val center = segmentRect.center.packedValue
                    // The high 32 bits hold x and the low 32 bits hold y, each stored as raw float
                    // bits. Float.fromBits restores the original values exactly.
                    val centerX = Float.fromBits((center shr 32).toInt())
                    val centerY = Float.fromBits((center and 0xffffffffL).toInt())
                    val afterLeft = centerX >= areaRect.left
                    // The left and top edges are inclusive and the right and bottom edges
                    // exclusive. A center lying exactly on the right edge is therefore excluded.
                    included = centerX < areaRect.right && afterLeft && centerY >= areaRect.top && centerY < areaRect.bottom
                }
                return included
            }
            1 -> {
                val forwarder = captured as JsonEventForwarder
                val name = first as String
                val json = second as JSONObject
                val handlerHolder = forwarder.handlerHolder
                // The event name, its JSON payload and the forwarder are wrapped in one task and
                // handed to the forwarder's core handler. The branch returns Unit right after the
                // post call.
                val task = TaskDispatcher(json, 0, forwarder, name)
                handlerHolder.coreHandler.post(task)
                return Unit
            }
            2 -> {
                val alignment = captured as Horizontal
                val size = first as IntSize
                val layoutDirection = second as LayoutDirection
                // The width sits in the high 32 bits of the packed IntSize. A zero-width item is
                // aligned across that width, and the result goes into the x half while y stays 0.
                // For example, a centered alignment over a width of 100 gives the offset (50, 0).
                val offset = (alignment.align(0, (size.packedValue shr 32).toInt(), layoutDirection).toLong() shl 32) or (0L and 0xffffffffL)
                return IntOffset(offset)
            }
            3 -> {
                val alignment = captured as Vertical
                val size = first as IntSize
                // This is the vertical counterpart of kind 2: the height is read from the low 32
                // bits and the aligned position becomes y, with x fixed at 0. Layout direction is
                // not needed, so second is never read.
                val offset = (0L shl 32) or (alignment.align(0, (size.packedValue and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                return IntOffset(offset)
            }
            4 -> {
                val alignment = captured as androidx.compose.ui.Alignment
                val size = first as IntSize
                val layoutDirection = second as LayoutDirection
                // A zero-size box is aligned inside the given size, which gives the anchor point
                // of the alignment within that size, such as its center or a corner.
                val aligned = alignment.align(IntSize(0L), size, layoutDirection)
                return aligned
            }
            5 -> {
                val dispatcher = captured as androidx.compose.runtime.internal.RememberEventDispatcher
                // first is cast only to enforce that it is an Int; its value is never used. The
                // three checks below are independent ifs, not else-ifs, so an object that
                // implements several of these types receives each matching treatment in this
                // order.
                first as Int
                if (second is androidx.compose.runtime.ComposeNodeLifecycleCallback) {
                    // The pending set is created on first use, so it stays null until a node
                    // callback arrives.
                    dispatcher.releasing(second)
                }
                if (second is RememberObserverHolder) {
                    dispatcher.forgetting(second)
                }
                // A recompose scope is released directly rather than being recorded with the
                // dispatcher as the two cases above are.
                if (second is RecomposeScopeImpl) {
                    second.release()
                }
                return Unit
            }
            6 -> {
                val recomposer = captured as Recomposer
                val changed = first as Set<*>
                // The state check and the queueing happen under the recomposer's state lock, so concurrent
                // notifications cannot interleave between them. Changes arriving while the state
                // compares below Idle are dropped.
                synchronized(recomposer.stateLockField) {
                    if ((recomposer.stateFlowField.value as Recomposer.State).compareTo(Recomposer.State.Idle) >= 0) {
                        // Every qualifying element is added with !!, so a null element in the
                        // change set throws a NullPointerException while the lock is still held.
                        val invalidations = recomposer.snapshotInvalidationsField
                        if (changed is ScatterSetWrapper<*>) {
                            // Walks the scatter set's metadata groups and visits every occupied slot.
                            val scatterSet = changed.set
                            val elements = scatterSet.elements
                            val metadata = scatterSet.metadata
                            // The metadata array carries one more word than the number of groups
                            // that are scanned, so lastIndex is the index of the final group. For
                            // an empty metadata array of size 1, lastIndex is -1 and nothing is
                            // scanned.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                while (true) {
                                    var word = metadata[group]
                                    // A group's slots are examined only when this mask test on its
                                    // metadata word passes. Otherwise the whole group of eight
                                    // slots is skipped in one step.
                                    if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                        // Earlier groups scan all 8 slots, and the group at
                                        // lastIndex scans 7. Example: with lastIndex 3 and group
                                        // 1, the difference is -2, its inverse is 1, and the shift
                                        // gives 0, so 8 slots are scanned. When group equals 3,
                                        // the inverse of 0 is -1, the shift gives 1, and 7 slots
                                        // are scanned.
                                        val slots = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (slot in 0 until slots) {
                                            // A slot whose low metadata byte is below 128 is
                                            // treated as occupied. Its element index is group
                                            // times 8 plus slot, so group 2, slot 3 reads
                                            // elements[19]. Shifting the word right by 8 brings
                                            // the next slot's byte into place.
                                            if ((word and 0xffL) < 128L) {
                                                val element = elements[(group shl 3) + slot]
                                                // State objects are queued only when read in composition
                                                // (reader kind 1). Every other element is always queued.
                                                if (element !is StateObjectImpl || element.isReadIn(ReaderKind(1))) {
                                                    invalidations.add(element!!)
                                                }
                                            }
                                            word = word shr 8
                                        }
                                        // Only the group at lastIndex scans fewer than 8 slots, so
                                        // this break ends the walk after that group.
                                        if (slots != 8) {
                                            break
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            // Sets that are not backed by a scatter set take the plain iterator
                            // path, with the same reader-kind filter and the same null check.
                            for (element in changed) {
                                if (element is StateObjectImpl && !element.isReadIn(ReaderKind(1))) continue
                                invalidations.add(element!!)
                            }
                        }
                        // This runs only when the state check passed, after every element has been
                        // queued and while the lock is still held. A non-null return is the
                        // continuation that is resumed below.
                        result = recomposer.deriveStateLockedCall()
                    }
                }
                // The continuation is resumed only after the synchronized block exits, so it never
                // runs while the state lock is held.
                if (result != null) {
                    (result as kotlinx.coroutines.CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            7 -> {
                // The channel receives the original change set itself, not a filtered copy. The
                // result of trySend is not checked, and the call does not suspend.
                val channel = captured as SendChannel<Set<*>>
                val changed = first as Set<*>
                if (changed is ScatterSetWrapper<*>) {
                    // Walks the scatter set's metadata groups and visits every occupied slot.
                    val scatterSet = changed.set
                    val elements = scatterSet.elements
                    val metadata = scatterSet.metadata
                    // This uses the same group and slot arithmetic as the recomposer branch (kind
                    // 6). Here, though, the first qualifying element ends the whole scan through
                    // the return below.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                val slots = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((word and 0xffL) < 128L) {
                                        val element = elements[(group shl 3) + slot]
                                        // The whole changed set is sent through the channel at
                                        // most once, as soon as one element qualifies;
                                        // state objects qualify only when read by a snapshot flow (reader kind 4). An empty set,
                                        // or one where nothing qualifies, sends nothing.
                                        if (element !is StateObjectImpl || element.isReadIn(ReaderKind(4))) {
                                            channel.trySend(changed)
                                            return Unit
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    return Unit
                }
                // Non-scatter sets follow the same rule through ordinary iteration: the first
                // element that qualifies sends the whole set and stops the loop.
                for (element in changed) {
                    if (element is StateObjectImpl && !element.isReadIn(ReaderKind(4))) continue
                    channel.trySend(changed)
                    return Unit
                }
                return Unit
            }
            8 -> {
                val state = captured as ScreenUiState
                val composer = first as Composer
                second as Int
                // second is cast only to check its type; it is not passed on.
                composer.compose { ScreenComposables.Screen(state) }
                return Unit
            }
            9 -> {
                val node = captured as androidx.compose.foundation.gestures.ScrollableNode
                val deltaX = first as Float
                val deltaY = second as Float
                // The scroll is launched in the node's own coroutine scope and true is returned at
                // once. The caller learns nothing about whether the scroll finished or how far it
                // moved.
                node.coroutineScope.launch { node.scrollByOffsetActionField(androidx.compose.ui.geometry.Offset(deltaX, deltaY)) }
                return true
            }
            10 -> {
                val content = captured as ModalBottomSheetDialogLayout
                val composer = first as Composer
                second as Int
                // The dialog layout's content is always composed, and the Int argument is checked
                // only for its type.
                composer.compose { content.Content() }
                return Unit
            }
            11 -> {
                val sheetState = captured as SheetState
                val size = first as IntSize
                val fullHeight = (second as Constraints).maxHeight.toFloat()
                // A LinkedHashMap keeps the insertion order Hidden, then PartiallyExpanded, then
                // Expanded, and the anchors are registered in that order.
                val anchors = LinkedHashMap<SheetValue, Float>()
                var target = SheetValue.Hidden
                anchors[target] = fullHeight
                // The half-height anchor exists only when the content is taller than half the
                // available height and the sheet allows a partial state. Example: with maxHeight
                // 1000 and content height 800, Hidden is at 1000, PartiallyExpanded at 500 and
                // Expanded at 200. With content height 300 there is no partial anchor, and
                // Expanded is at 700.
                if ((size.packedValue and 0xffffffffL).toInt() > fullHeight / 2 && !sheetState.skipPartiallyExpanded) {
                    anchors[SheetValue.PartiallyExpanded] = fullHeight / 2.0f
                }
                val height = (size.packedValue and 0xffffffffL).toInt()
                // Content of height 0 produces no Expanded anchor, leaving only Hidden. Content
                // taller than the space is clamped so that Expanded sits at 0. For example, height
                // 1200 inside 1000 gives 0 rather than -200.
                if (height != 0) {
                    anchors[SheetValue.Expanded] = Math.max(0.0f, fullHeight - height)
                }
                val draggableAnchors = DraggableAnchors<SheetValue> { anchors.forEach { (value, position) -> value at position } }
                // The returned target keeps the sheet's current target value when its anchor still
                // exists. Ordinal 1 keeps Expanded if present. Ordinal 2 prefers PartiallyExpanded
                // and then falls back to Expanded. Anything not matched stays Hidden. Ordinals
                // above 2 throw.
                val ordinal = sheetState.anchoredDraggableState.targetValue.ordinal
                if (ordinal != 0) {
                    val candidate: SheetValue
                    if (ordinal != 1) {
                        if (ordinal != 2) throw NoWhenBranchMatchedException()
                        candidate = SheetValue.PartiallyExpanded
                        if (!anchors.containsKey(candidate)) {
                            val fallback = SheetValue.Expanded
                            if (anchors.containsKey(fallback)) target = fallback
                        } else {
                            target = candidate
                        }
                    } else {
                        candidate = SheetValue.Expanded
                        if (anchors.containsKey(candidate)) target = candidate
                    }
                }
                // The anchors and the target are returned together, so the caller receives a
                // target that always has an entry in the returned anchors.
                return Pair(draggableAnchors, target)
            }
            12 -> {
                val delimiters = captured as CharArray
                val sequence = first as CharSequence
                val startIndex = second as Int
                // The search is case-sensitive and starts at startIndex. Example: with delimiters
                // , and ; in "a,b;c", start 0 gives (1, 1), start 2 gives (3, 1), and start 4
                // gives null.
                val index = sequence.indexOfAny(delimiters, startIndex, false)
                // The second number is the match length, which is always 1 because each delimiter
                // is a single character.
                if (index >= 0) result = Pair(index, 1)
                return result
            }
            13 -> {
                val modifierState = captured as State<Any?>
                val composer = first as Composer
                val changed = second as Int
                // The body runs unless the low two bits of changed equal 2 and the composer is
                // also skipping. Example: changed 6 has low bits 2, so a skipping composer jumps
                // to the group end, while changed 4 has low bits 0 and always composes.
                if ((changed and 3) != 2 || !composer.skipping) {
                    // The modifier is read from the captured state inside the composed content,
                    // and it must actually be a Modifier or the cast fails.
                    composer.compose { BoxLayouts.ModifiedBox(modifierState.value as Modifier) }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val analysisType = captured as ImageAnalysisType
                val composer = first as Composer
                val changed = second as Int
                if ((changed and 3) != 2 || !composer.skipping) {
                    // The legend depends only on the analysis type's ordinal. Ordinals 0 and 2
                    // give single-color legends, ordinal 1 gives a four-stop gradient, and any
                    // other ordinal throws.
                    val legend: Any = when (analysisType.ordinal) {
                        0 -> LegendInfoPlain(R.string.image_analysis_legend_oily, R.color.image_analysis_legend_oily)
                        1 -> {
                            // The stop positions rise from 0.12 to 1.0, and each stop is paired
                            // with its own color resource; the order of the pairs is kept in the
                            // resulting list.
                            val gradientStops = arrayOf(
                                Pair(0.12f, R.color.image_analysis_legend_hydration_gradient_1),
                                Pair(0.4f, R.color.image_analysis_legend_hydration_gradient_2),
                                Pair(0.69f, R.color.image_analysis_legend_hydration_gradient_3),
                                Pair(1.0f, R.color.image_analysis_legend_hydration_gradient_4))
                            val stops = listOf(*gradientStops)
                            LegendInfoGradient(stops)
                        }
                        2 -> LegendInfoPlain(R.string.image_analysis_legend_wrinkles, R.color.image_analysis_legend_wrinkles)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // On every path, each startReplaceGroup call is matched by exactly one
                    // endReplaceGroup. In the else branch both inner cases share the closing call.
                    if (legend is LegendInfoPlain) {
                        composer.startReplaceGroup(-811071985)
                        composer.compose { LegendItems.PlainLegend(legend) }
                        composer.endReplaceGroup()
                    } else {
                        if (legend is LegendInfoGradient) {
                            composer.startReplaceGroup(-810958494)
                            composer.compose { LegendItems.GradientLegend(legend) }
                        } else {
                            composer.startReplaceGroup(-813479755)
                        }
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val legend = captured as LegendInfoGradient
                val composer = first as Composer
                second as Int
                composer.compose { LegendItems.GradientLegend(legend) }
                return Unit
            }
            16 -> {
                val legend = captured as LegendInfoPlain
                val composer = first as Composer
                second as Int
                composer.compose { LegendItems.PlainLegend(legend) }
                return Unit
            }
            17 -> {
                val content = captured as ScreenContent
                val data = first as ByteArray
                val value = second as Int
                content.invoke(data, value)
                return Unit
            }
            18 -> {
                val validationState = captured as FeedbackValidationState
                val composer = first as Composer
                val changed = second as Int
                if ((changed and 3) != 2 || !composer.skipping) {
                    // An INVALID state shows a warning image, and a VALID state shows a checkmark.
                    // Each has its own screen-reader description, and any other state composes an
                    // empty group.
                    if (validationState == FeedbackValidationState.INVALID) {
                        composer.startReplaceGroup(979847382)
                        composer.compose { Image(painterResource(R.drawable.ic_warning), stringResource(R.string.a11y_feedback_validation_error_screenreader)) }
                        composer.endReplaceGroup()
                    } else {
                        if (validationState == FeedbackValidationState.VALID) {
                            composer.startReplaceGroup(980116710)
                            composer.compose { Image(painterResource(R.drawable.ic_checkmark_input_field), stringResource(R.string.a11y_feedback_validation_success_screenreader)) }
                        } else {
                            composer.startReplaceGroup(965195201)
                        }
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val config = captured as TransparentAppBarConfig
                val composer = first as Composer
                val changed = second as Int
                if ((changed and 3) != 2 || !composer.skipping) {
                    val modifier = Modifier
                    // composer.changed compares the config with the value remembered from the
                    // previous composition, so a new but equal config may still count as
                    // unchanged.
                    val configChanged = composer.changed(config)
                    var semantics = composer.rememberedValue()
                    // The semantics lambda is stored in the composer and rebuilt only when config
                    // changed or the slot holds Composer.Empty. Recompositions with the same config reuse
                    // the stored instance.
                    if (configChanged || semantics == androidx.compose.runtime.Composer.Empty) {
                        semantics = CloseButtonSemantics(config, 0)
                        composer.updateRememberedValue(semantics)
                    }
                    // The remembered semantics block is applied through a non-merging semantics
                    // modifier, and the close icon is tinted with the config's content color.
                    val semanticsModifier = modifier.semantics(false, semantics as SemanticsPropertyReceiver.() -> Unit)
                    composer.compose { Icon(painterResource(R.drawable.ic_close), stringResource(R.string.close), semanticsModifier, config.contentColor) }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val collector = captured as kotlinx.coroutines.flow.internal.SafeCollector<*>
                var count = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                // The collector's own context is searched for an element with the same key, and
                // each element of the emitting context is compared against it.
                val collectElement = collector.collectContext[key]
                // Job elements get special treatment. The emitting job must lead up to the
                // collecting job, possibly through scope coroutines; otherwise collection fails.
                // Example: if a flow emits from a launched child coroutine, the walk stops at that
                // child job, which differs from the collecting job, so an IllegalStateException is
                // thrown.
                if (key === Job.Key) {
                    val collectJob = collectElement as Job?
                    var job = element as Job?
                    // Climbs through scope coroutines until the collecting job or another job is reached.
                    while (job != null) {
                        // Climbs parents only while the job is a ScopeCoroutine other than the
                        // collecting job. The walk stops at the collecting job, at the first job of
                        // another type, or at null when no parent handle exists.
                        if (job === collectJob || job !is kotlinx.coroutines.internal.ScopeCoroutine<*>) {
                            result = job
                            break
                        }
                        val handle = (job as kotlinx.coroutines.JobSupport).parentHandle
                        if (handle != null) job = handle.parent else job = null
                    }
                    // When both jobs are null, result stays null, no error is raised and the count
                    // is left unchanged.
                    if (result !== collectJob) {
                        val message = ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                            result + ", expected child of " + collectJob +
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString()
                        throw IllegalStateException(message)
                    }
                    // A matching job is counted only when the collector actually has a job.
                    if (collectJob != null) count++
                } else if (element !== collectElement) {
                    // Any non-Job element that differs from the collector's sets the count to
                    // Int.MIN_VALUE, whatever its earlier value was. An identical element adds
                    // one; for example, a count of 2 with a matching element returns 3.
                    count = Int.MIN_VALUE
                } else count++
                return count
            }
            21 -> {
                val consent = captured as OnboardingDataWithSpecialDataCategoryConsent
                val composer = first as Composer
                val changed = second as Int
                if ((changed and 3) != 2 || !composer.skipping) {
                    val modifier = Modifier
                    val padding = 16f
                    // The description is padded by 16 dp at the start, end and bottom and is
                    // tagged for tests. The list item below uses the same 16 dp, but only
                    // horizontally.
                    val descriptionModifier = modifier.padding(start = padding.dp, end = padding.dp, bottom = padding.dp).testTag("bottom_sheet_description")
                    composer.compose { Text(consent.bottomSheetDescription, descriptionModifier, Color(ColorPalette.Color12.toULong()), style = TypographyStyles.TextStyle09) }
                    composer.compose { Spacer(modifier.height(25.dp)) }
                    // Spacers of 25 dp and 42 dp separate the description, the step item and the
                    // end of the sheet.
                    composer.compose { StepListItem(R.drawable.ic_ai_consent, consent.consentNotice, 24.dp, modifier.padding(horizontal = padding.dp), TypographyStyles.TextStyle12) }
                    composer.compose { Spacer(modifier.height(42.dp)) }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val field = captured as androidx.compose.foundation.text.selection.TextFieldSelectionManager
                val composer = first as Composer
                second as Int
                composer.compose { androidx.compose.foundation.text.TextFieldCursorHandle(field) }
                return Unit
            }
            23 -> {
                val selection = captured as androidx.compose.foundation.text.TextDragObserver
                // Only second is used, and only as the drag Offset; first is neither cast nor
                // read.
                selection.onDrag(second as androidx.compose.ui.geometry.Offset)
                return Unit
            }
            24 -> {
                val content = captured as androidx.compose.foundation.text.TextLinkScope
                val composer = first as Composer
                second as Int
                // This composes the links scope's own content without any skip check.
                composer.compose { content.LinksComposables() }
                return Unit
            }
            25 -> {
                val scanner = captured as ScannerState
                val composer = first as Composer
                val changed = second as Int
                if ((changed and 3) != 2 || !composer.skipping) {
                    // When the torch is on, the ic_torch_off drawable is shown, and otherwise
                    // ic_torch_on. The icon has no content description and is left untinted.
                    composer.compose { Icon(painterResource(if ((scanner.isTorchOn.value as Boolean)) R.drawable.ic_torch_off else R.drawable.ic_torch_on), null, tint = Color.Unspecified) }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val observer = captured as androidx.compose.runtime.snapshots.SnapshotStateObserver
                val changed = first as Set<*>
                val pending = observer.pendingChangesField
                // Lock-free merge into the observer's pending changes. Nothing pending stores the set as is, and one
                // pending set becomes a list of both. A pending list gets the set appended, and
                // any other stored value is rejected.
                while (true) {
                    // The whole merge is retried if another thread replaces the pending value
                    // between this read and the compare-and-set below.
                    val current = pending.get()
                    val collection: Collection<*> = when (current) {
                        null -> changed
                        is Set<*> -> listOf(current, changed)
                        is List<*> -> current + listOf(changed)
                        else -> androidx.compose.runtime.composeRuntimeError("Unexpected notification")
                    }
                    // The compare-and-set is retried while the pending value still equals the one
                    // read. If another thread changes it in between, the outer loop rebuilds the
                    // merged collection from the new value.
                    do {
                        if (pending.compareAndSet(current, collection)) {
                            // Scheduling happens only after the merge is stored and only when
                            // the observer's drainChanges() holds. Notifications merged while one is already
                            // pending reuse it.
                            if (observer.drainChangesCall()) observer.sendNotificationsCall()
                            return Unit
                        }
                    } while (pending.get() === current)
                }
            }
            27 -> {
                val look = captured as Look
                val composer = first as Composer
                second as Int
                composer.compose { LookContent(look) }
                return Unit
            }
            28 -> {
                val activity = captured as NewLocaleAvailableActivity
                val composer = first as Composer
                val changed = second as Int
                if ((changed and 3) != 2 || !composer.skipping) {
                    // The system bars are composed before the view model is fetched, so they
                    // appear whatever state the locale screen is in.
                    composer.compose { ViewModelOwnerUtils.DefaultSystemBars() }
                    // ViewModelProvider scoped to the activity returns the same LocaleViewModel
                    // across recompositions for as long as that activity's view-model store lasts.
                    val state = androidx.lifecycle.ViewModelProvider(activity)[LocaleViewModel::class.java]
                    // changedInstance checks for a different activity object rather than an equal
                    // one.
                    val activityChanged = composer.changedInstance(activity)
                    var onFinish = composer.rememberedValue()
                    // Same rule for the finish reference: it is rebuilt only when the activity
                    // changed or the slot holds Composer.Empty.
                    if (activityChanged || onFinish == androidx.compose.runtime.Composer.Empty) {
                        onFinish = activity::finish
                        composer.updateRememberedValue(onFinish)
                    }
                    // The screen receives the remembered finish reference, so calling it finishes
                    // the captured activity.
                    composer.compose { LocaleScreens.NewLocaleScreen(state, onFinish as () -> Unit) }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // This is the fallback for every kind not listed above. first is only checked to
                // be an Int, and second is the selected color.
                val viewModel = captured as ProductViewModel
                first as Int
                val color = second as ProductColor
                val action = OnColorSelected(color)
                if (action.equals(OnDismiss)) {
                    viewModel.viewModelScope.launch { viewModel.navigator.channel.send(events.Initialize) }
                } else {
                    if (action.equals(OnInfoClicked)) throw NotImplementedError()
                    // The matching variant is looked up before the state update so that the
                    // selected color and its variant item are stored together in one step.
                    val variant = viewModel.findVariantItem(color)
                    val uiState = viewModel._stateFlow
                    var value: ProductVariantsUiState
                    // The state is updated in a compare-and-set retry loop. If another writer
                    // changes the state between the read and the set, the copy is rebuilt from the
                    // new value, so no concurrent change to other fields is overwritten.
                    do {
                        value = uiState.value
                    } while (!uiState.compareAndSet(value, value.copy(selectedColorOption = color, productItem = variant)))
                    // The variant's look is rendered only when the variant, its makeup category and
                    // its render data are all non-null (as the view model does on load).
                    if (variant != null) {
                        val event = variant.makeupCategory
                        if (event != null) {
                            val payload = variant.selverelRenderData
                            if (payload != null) {
                                // The render data is stored under the variant's makeup category.
                                // Missing data at any of the three levels leaves the render state
                                // untouched, while the state update above has already happened.
                                viewModel.renderStateHolder.putRenderData(event, payload)
                            }
                        }
                    }
                }
                // Every path through this branch returns Unit, including the one where the dismiss
                // navigation is only launched and not yet sent.
                return Unit
            }
        }
    }
}
