@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.ui

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.Easing
import app.navigation4.ToolbarTraversalOrder
import app.navigation4.TransparentAppBarConfig
import app.common2.MultiRoleHandler
import codes.ParsedCode
import contextmenu.ContextMenuDataNode
import contextmenu.ContextMenuModifierNode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import java.util.Collections
import java.util.Objects
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.serialization.descriptors.SerialDescriptor
import layoutnode.NodeLocals
import layoutnode.TraversalNode
import limits.DailyLimitTracker
import maps.ReadCountMap
import menu.MenuItemsScope
import androidx.navigation.NavOptionsBuilder
import navigation.NavigationRequestImpl
import observation.StateObserver
import pager.PagerScrollable
import picker.IndexSelected
import picker.SelectionViewModel
import app.push2.PushTokenSender
import routes.PopUpTarget
import saving.SaveableHolder
import lorvevio.ProductLorveVioViewModel.Action.DoNotShowAgainChanged
import lorvevio.ProductLorveVioViewModel
import screen.NoOpPauseEffect
import screen.ScreenEventSink
import screen.ScreenResumed
import screens.ToggleScreenModel
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import serialinternal.EnumTypeSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.PolymorphicSerializer
import signals.PendingResult
import storage.DatabaseConnectionHolder
import storage.DatabaseOpener
import storage.StorageConfig
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.TextFieldScrollerPosition
import app.makeup2.ToolbarUiState
import app.makeup2.MakeupViewModel
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences.Key

/** SwitchLambda — type-dispatched generic lambda wrapper */
class SwitchLambda(val obj: Any?, val type: Int) : (Any?) -> Any? {

    /** The third argument is not kept. */
    constructor(obj: Any?, type: Int, extra: Any?) : this(obj, type)

    /**
     * Any type outside 0 to 28, including negatives, takes the last branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (type) {
        0 -> {
            val state = obj as FrameBuffer
            // The drag delta is negated here and negated again on return, so the caller sees
            // consumption in its own sign.
            var distance = -(input as Float)
            // At the end of the list in the requested direction nothing is consumed.
            if (distance < 0f && !state.canScrollForward() || distance > 0f && !state.canScrollBackward()) {
                distance = 0f
            } else {
                // On entry no more than half a pixel of earlier scroll may still be pending.
                if (!(abs(state.scrollToBeConsumed) <= 0.5f)) {
                    throw IllegalStateException("entered drag with non-zero pending scroll")
                }
                state.scrollStarted = true
                state.scrollToBeConsumed += distance
                // Layout moves only once at least half a pixel has built up; 1.6 rounds to 2.
                if (abs(state.scrollToBeConsumed) > 0.5f) {
                    val pending = state.scrollToBeConsumed
                    val delta = Math.round(pending)
                    // The fast path shifts the current layout by the rounded delta. Null means a
                    // full remeasure is needed.
                    var scrolled = (state.layoutInfoState.value as LayoutCoordinatesHolder)
                        .copyWithScrollDelta(delta, !state.hasLookaheadOccurred)
                    if (scrolled != null) {
                        val approach = state.approachLayoutInfo
                        // The approach layout must accept the same delta; otherwise both fall back
                        // to remeasure so they stay in step.
                        if (approach != null) {
                            val scrolledApproach = approach.copyWithScrollDelta(delta, true)
                            if (scrolledApproach != null) {
                                state.approachLayoutInfo = scrolledApproach
                            } else {
                                scrolled = null
                            }
                        }
                    }
                    if (scrolled != null) {
                        state.applyMeasureResult(scrolled, state.hasLookaheadOccurred, true)
                        state.placementInvalidator.value = Unit
                        // Pending minus what is left is the amount applied in this call.
                        state.notifyPrefetchOnScroll(pending - state.scrollToBeConsumed, scrolled)
                    } else {
                        state.remeasurement?.forceRemeasure()
                        state.notifyPrefetchOnScroll(pending - state.scrollToBeConsumed, state.currentLayoutInfo())
                    }
                }
                // Whatever could not be applied is handed back as unconsumed.
                if (!(abs(state.scrollToBeConsumed) <= 0.5f)) {
                    // If 0.8 is left from a distance of 10, 9.2 is reported and the remainder is
                    // dropped.
                    distance -= state.scrollToBeConsumed
                    state.scrollToBeConsumed = 0f
                }
            }
            -distance
        }
        1 -> {
            val scrollable = obj as PagerScrollable
            val delta = input as Float
            val pagerState = scrollable.state
            // A zero page size gives no page change instead of dividing by zero. Delta 250 over
            // size 100 gives 2.5, which rounds to 3.
            val pageOffset = (if (pagerState.pageSizeWithSpacing() != 0) delta / pagerState.pageSizeWithSpacing() else 0f).roundToInt()
            // The target page is clamped to the valid range.
            val page = pagerState.coercePage(pagerState.currentPage() + pageOffset)
            pagerState.targetPage.h(page)
            Unit
        }
        2 -> {
            val holder = obj as DatabaseConnectionHolder
            holder.database = input as SupportSQLiteDatabase
            Unit
        }
        3 -> (obj as DatabaseOpener).open(input as StorageConfig)
        4 -> {
            val code = input as String
            // A code counts as valid when parsing throws no IllegalArgumentException. Other
            // exceptions still propagate.
            val parsed = try {
                ParsedCode(code)
            } catch (_: IllegalArgumentException) {
                null
            }
            parsed != null
        }
        5 -> {
            val easing = obj as Easing
            // Enter and exit use identical tween settings. Scale-in starts from 0.3.
            val enterSpec = tween<Float>(400, 0, easing)
            val exitSpec = tween<Float>(400, 0, easing)
            ContentTransform(
                scaleIn(enterSpec, 0.3f).plus(fadeIn(enterSpec)),
                scaleOut(exitSpec).plus(fadeOut(exitSpec)),
            )
        }
        6 -> {
            val screen = obj as ToggleScreenModel
            val controller = screen.controller
            val setting = controller.setting
            val enabled = setting.enabled
            // The flag is flipped before it is read back, so the persisted value is the new one.
            // apply writes asynchronously.
            enabled.l(null, !(enabled.value as Boolean))
            val store = setting.store
            val isEnabled = enabled.value as Boolean
            val editor = store.sharedPreferences.edit()
            editor.putBoolean(store.keys.toggleKey, isEnabled)
            editor.apply()
            setting.notifyChanged()
            // Refresh is triggered only when nothing is running.
            if (!(controller.status.isRunning.value as Boolean)) {
                controller.refresh()
            }
            Unit
        }
        7 -> {
            val tracker = obj as DailyLimitTracker
            val prefs = input as MutablePreferences
            val countKey = DailyLimitTracker.countKey
            var count = 0L
            for (entry in prefs.asMap().entries) {
                if (entry.value is Set<*>) {
                    val key = entry.key as Key<Any>
                    val stamps = entry.value as Set<*>
                    val today = tracker.dayKey(System.currentTimeMillis())
                    // Keep only today's stamp; entries without it are dropped.
                    if (stamps.contains(today)) {
                        val single = HashSet<Any>(1)
                        val element: Any = Objects.requireNonNull(today)
                        if (!single.add(element)) {
                            throw IllegalArgumentException("duplicate element: $element")
                        }
                        // A matching entry is reduced to an unmodifiable set holding only today's
                        // stamp.
                        prefs.set(key, Collections.unmodifiableSet(single))
                        count += 1L
                    } else {
                        prefs.remove(key)
                    }
                }
            }
            // The count tallies kept set entries. With none, the count key is removed rather than
            // stored as zero.
            if (count == 0L) {
                prefs.remove(countKey)
            } else {
                prefs.set(countKey, count)
            }
            null
        }
        8 -> {
            (obj as ScreenEventSink).onEvent(ScreenResumed)
            NoOpPauseEffect()
        }
        9 -> {
            (obj as NavigationRequestImpl).navOptions(input as NavOptionsBuilder)
            Unit
        }
        10 -> {
            (obj as ProductLorveVioViewModel).onEvent(DoNotShowAgainChanged(input as Boolean))
            Unit
        }
        11 -> {
            (obj as MutableIntState).intValue = input as Int
            Unit
        }
        12 -> {
            val handleState = obj as OffsetProvider
            (input as SemanticsPropertyReceiver).set(
                SelectionHandleInfoKey,
                SelectionHandleInfo(Handle.Cursor, handleState.provide(), SelectionHandleAnchor.Middle, true),
            )
            Unit
        }
        13 -> {
            val scroll = obj as TextFieldScrollerPosition
            var delta = input as Float
            val offset = scroll.offset
            // Scrolling is clamped to the range 0 to maxOffset. At offset 90 with max 100, a delta
            // of 20 becomes 10. The consumed delta is returned.
            val target = offset + delta
            val maxOffset = scroll.maximum
            if (target > maxOffset) {
                delta = maxOffset - offset
            } else if (target < 0f) {
                delta = -offset
            }
            scroll.offset = offset + delta
            delta
        }
        14 -> {
            val bridge = obj as MultiRoleHandler
            (bridge.secondary as PushTokenSender).setPushToken2(input as String)
            Unit
        }
        15 -> {
            (obj as PendingResult).complete(null)
            Unit
        }
        16 -> {
            val serializer = obj as PolymorphicSerializer<*>
            val builder = input as ClassSerialDescriptorBuilder
            // The element order is fixed: "type" as a string, then "value" as a contextual
            // descriptor named after the base class.
            builder.element("type", String.serializer().descriptor)
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                    SerialKind.CONTEXTUAL,
                    *emptyArray<SerialDescriptor>(),
                ),
            )
            builder.annotations = emptyList()
            Unit
        }
        // Without a registry every value counts as saveable.
        17 -> (obj as SaveableHolder).registry?.canBeSaved(input!!) ?: true
        18 -> {
            val observer = obj as StateObserver
            // This runs under the observer lock. Both the current map and the current scope must
            // be set, or the non-null assertions throw.
            synchronized(observer.lock) {
                val scopeMap = observer.currentMap!!
                val scope = scopeMap.currentScope!!
                val token = scopeMap.currentToken
                var reads = scopeMap.currentScopeReads
                // The first read in a scope creates its read map and registers it for that scope.
                if (reads == null) {
                    reads = ReadCountMap()
                    scopeMap.currentScopeReads = reads
                    scopeMap.scopeToValues.set(scope, reads)
                }
                scopeMap.recordRead(input, token, scope, reads)
            }
            Unit
        }
        19 -> {
            val descriptor = obj as SerialDescriptor
            val index = input as Int
            // Produces "name: " followed by the element descriptor's a() text.
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        20 -> {
            val drawable = obj as Drawable
            val scope = input as DrawScope
            val canvas = scope.drawContext.canvas
            // The packed size holds float bits, with width in the high 32 bits and height in the
            // low 32. Both are truncated to int.
            drawable.setBounds(
                0,
                0,
                Float.fromBits((scope.size.packedValue shr 32).toInt()).toInt(),
                Float.fromBits((scope.size.packedValue and 0xffffffffL).toInt()).toInt(),
            )
            drawable.draw(canvas.nativeCanvas)
            Unit
        }
        21 -> {
            val node = obj as ContextMenuModifierNode
            node.onBuild(input as MenuItemsScope, NodeLocals.currentValueOf(node, AndroidCompositionLocals_androidKt.b))
            Unit
        }
        22 -> {
            val scope = obj as MenuItemsScope
            (input as (MenuItemsScope) -> Any?).invoke(scope)
            Unit
        }
        23 -> {
            val callback = obj as SwitchLambda
            val node = input as TraversalNode
            // Any other node type with this key fails immediately.
            if (node !is ContextMenuDataNode) {
                throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
            }
            callback.invoke(node.data)
            true
        }
        24 -> {
            (obj as SelectionViewModel).onEvent(IndexSelected(input as Int))
            Unit
        }
        25 -> {
            val viewModel = obj as MakeupViewModel
            val order = input as ToolbarTraversalOrder
            val current = viewModel.toolbarStateFlow.value as ToolbarUiState
            // Only the traversal order changes; every other config and state field is copied as
            // is.
            val config = (viewModel.toolbarStateFlow.value as ToolbarUiState).config
            val updatedConfig = TransparentAppBarConfig(
                config.background,
                config.showCloseIcon,
                config.contentColor,
                config.testTagTitle,
                config.testTagClose,
                config.testTagBack,
                config.additionalAppBarIcon,
                config.shadowElevation,
                config.showVisibleFocusBorder,
                config.visibleFocusBorderColor,
                config.hasNavigateUpIcon,
                config.onNavigateUpClick,
                config.hasCustomLeadingIcon,
                config.customLeadingIcon,
                config.actionsInnerPadding,
                order,
                config.useDefaultFocusRequester,
            )
            viewModel.setToolbarState(
                ToolbarUiState(current.isVisible, current.title, current.contentDescription, updatedConfig, current.onCloseClick),
            )
            Unit
        }
        26 -> {
            (input as NavOptionsBuilder).popUpTo((obj as PopUpTarget).route)
            Unit
        }
        27 -> {
            val serializer = obj as EnumTypeSerializer
            val builder = input as ClassSerialDescriptorBuilder
            // Enum annotations replace whatever the builder held.
            builder.annotations = serializer.annotations as List<Annotation>
            Unit
        }
        28 -> {
            val descriptor = obj as PluginGeneratedSerialDescriptor
            val index = input as Int
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        else -> {
            val serializer = obj as TripleSerializer<*, *, *>
            val builder = input as ClassSerialDescriptorBuilder
            // Elements are added in first, second, third order.
            builder.element("first", serializer.firstSerializer.descriptor)
            builder.element("second", serializer.secondSerializer.descriptor)
            builder.element("third", serializer.thirdSerializer.descriptor)
            Unit
        }
    }
}
