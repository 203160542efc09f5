/*
 * Packs many unrelated callbacks into one function object whose type tag picks the body, with obj
 * acting as the captured receiver and input as the call argument. Each branch casts both to the
 * types it expects, so a mismatched pairing fails with ClassCastException. Bodies range from
 * scroll and pager handling, preference rewriting and Room setup to serialization descriptor
 * building, text context menu wiring and toolbar state updates. Most branches return Unit. Others
 * return a consumed scroll delta, a Boolean, a string, a ContentTransform or null, and the caller
 * must expect the type for its tag. The three-argument constructor drops its last argument, so
 * such instances behave exactly like two-argument ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.ui

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.LocalContext
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.Easing
import app.navigation4.ToolbarTraversalOrder
import app.navigation4.TransparentAppBarConfig
import app.common2.MultiRoleHandler
import app.digits.EanCode
import androidx.compose.foundation.text.contextmenu.modifier.AddTextContextMenuDataComponentsNode
import androidx.compose.foundation.text.contextmenu.modifier.AddTextContextMenuDataComponentsWithContextNode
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
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.TraversableNode
import limits.DailyLimitTracker
import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.navigation.NavOptionsBuilder
import events.Navigate
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import observation.currentScopeMap
import observation.lock
import androidx.compose.foundation.pager.PagerWrapperFlingBehavior
import androidx.compose.foundation.pager.coercePage
import androidx.compose.foundation.pager.setScrollTargetPage
import app.ui.compose2.OnLookSelected
import app.ui.compose2.LooksViewModel
import app.push2.PushTokenSender
import app.navigation3.Destination
import saving.SaveableHolder
import lorvevio.ProductLorveVioViewModel.Action.DoNotShowAgainChanged
import lorvevio.ProductLorveVioViewModel
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import onboarding.OnboardingViewModel
import screens.ToggleScreenModel
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.annotations
import kotlinx.serialization.internal.firstSerializer
import kotlinx.serialization.internal.secondSerializer
import kotlinx.serialization.internal.thirdSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.coroutines.CompletableDeferred
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.database
import androidx.room.open
import androidx.compose.foundation.lazy.LazyListState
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
     * The when is an expression, so each branch's last value becomes the result of invoke.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (type) {
        0 -> {
            val state = obj as LazyListState
            // The sign is flipped going in and again coming out, so the caller gets back an amount
            // in its own sign convention.
            var distance = -(input as Float)
            // LazyListState.onScroll (Compose 1.9) is this body: nothing is consumed at the end of
            // the list; otherwise the pending scroll is applied to the layout and the rest of the
            // distance is handed back as unconsumed.
            distance = state.onScroll(distance)
            -distance
        }
        1 -> {
            val scrollable = obj as PagerWrapperFlingBehavior
            val delta = input as Float
            val pagerState = scrollable.pagerState
            // With pages 1000 px wide plus spacing, a delta of 2400 gives 2.4, which rounds to two
            // pages ahead. The zero check stops 0/0 from yielding NaN, which roundToInt rejects.
            val pageOffset = (if (pagerState.pageSizeWithSpacing != 0) delta / pagerState.pageSizeWithSpacing else 0f).roundToInt()
            // coercePage keeps the target inside the pager's valid page range before it is set.
            val page = pagerState.coercePage(pagerState.currentPage + pageOffset)
            pagerState.setScrollTargetPage(page)
            Unit
        }
        2 -> {
            val holder = obj as RoomConnectionManager
            holder.database = input as SupportSQLiteDatabase
            Unit
        }
        3 -> (obj as RoomDatabase).open(input as DatabaseConfiguration)
        4 -> {
            val code = input as String
            // Only IllegalArgumentException counts as an invalid code, so the result is false; any
            // other exception propagates.
            val parsed = try {
                EanCode(code)
            } catch (_: IllegalArgumentException) {
                null
            }
            parsed != null
        }
        5 -> {
            val easing = obj as Easing
            // Both transitions run 400 ms with no delay on the captured easing. Enter grows from
            // 30% scale while fading in, and exit shrinks to the default target while fading out.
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
            // The flag is flipped in memory first, and the new value is then read back for
            // persisting.
            enabled.value = !(enabled.value as Boolean)
            val store = setting.store
            val isEnabled = enabled.value as Boolean
            val editor = store.sharedPreferences.edit()
            editor.putBoolean(store.keys.toggleKey, isEnabled)
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so the listeners notified next already see the new value.
            editor.apply()
            setting.notifyChanged()
            // A refresh is only started when the controller reports it is not already running.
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
            // Only Set-valued entries are rewritten, and the Long under countKey is not a Set, so
            // it is left alone in this loop.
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
                        prefs.set(key, Collections.unmodifiableSet(single))
                        count += 1L
                    } else {
                        prefs.remove(key)
                    }
                }
            }
            // The counter key is removed rather than stored as 0 when no entry survives.
            if (count == 0L) {
                prefs.remove(countKey)
            } else {
                prefs.set(countKey, count)
            }
            null
        }
        // The resume action runs first. The empty pause handler's result is the branch value,
        // which the resume/pause effect requires as its block's return.
        8 -> {
            (obj as OnboardingViewModel).onScreenResumed()
            (input as LifecycleResumePauseEffectScope).onPauseOrDispose { }
        }
        9 -> {
            (obj as Navigate).navOptions(input as NavOptionsBuilder)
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
            // The handle position is taken from the provider when the semantics block runs and
            // stored as the cursor handle's info.
            val handleState = obj as OffsetProvider
            (input as SemanticsPropertyReceiver).set(
                SelectionHandleInfoKey,
                SelectionHandleInfo(Handle.Cursor, handleState.provide(), SelectionHandleAnchor.Middle, true),
            )
            Unit
        }
        13 -> {
            val scroll = obj as TextFieldScrollerPosition
            // The delta is clamped so the offset stays within 0..maximum. With offset 30 and
            // maximum 100, a delta of 90 becomes 70 and a delta of -50 becomes -30. The clamped
            // amount is returned as consumed.
            var delta = input as Float
            val offset = scroll.offset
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
            (obj as CompletableDeferred<Any?>).complete(null)
            Unit
        }
        16 -> {
            val serializer = obj as PolymorphicSerializer<*>
            val builder = input as ClassSerialDescriptorBuilder
            // The polymorphic descriptor has two elements: a string type tag and a contextual
            // value descriptor named after the base class's simple name.
            builder.element("type", String.serializer().descriptor)
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                    SerialKind.CONTEXTUAL,
                    *emptyArray<SerialDescriptor>(),
                ),
            )
            // The builder is given an empty annotation list.
            builder.annotations = emptyList()
            Unit
        }
        // When no registry is present every value counts as saveable. A null input throws on the
        // non-null assertion before the registry is consulted.
        17 -> (obj as SaveableHolder).registry?.canBeSaved(input!!) ?: true
        18 -> {
            val observer = obj as SnapshotStateObserver
            // All work happens under the observer's lock. Both assertions require a scope map and
            // a current scope to be active, otherwise a NullPointerException is thrown.
            synchronized(observer.lock) {
                val scopeMap = observer.currentScopeMap!!
                val scope = scopeMap.currentScope!!
                val token = scopeMap.currentToken
                var reads = scopeMap.currentScopeReads
                // The per-scope read map is created on first use and registered in scopeToValues,
                // so later reads in the same scope reuse it.
                if (reads == null) {
                    reads = MutableObjectIntMap<Any>()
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
            // Produces "name: " followed by the element descriptor's serialName.
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        20 -> {
            val drawable = obj as Drawable
            val scope = input as DrawScope
            val canvas = scope.drawContext.canvas
            // The packed size keeps the width's float bits in the high 32 bits and the height's in
            // the low 32. A 120.7 by 48.2 size gives bounds (0, 0, 120, 48), since toInt
            // truncates.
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
            val node = obj as AddTextContextMenuDataComponentsWithContextNode
            (node.builder as (TextContextMenuBuilderScope, android.content.Context) -> Unit)(input as TextContextMenuBuilderScope, node.currentValueOf(LocalContext))
            Unit
        }
        22 -> {
            val scope = obj as TextContextMenuBuilderScope
            (input as (TextContextMenuBuilderScope) -> Any?).invoke(scope)
            Unit
        }
        23 -> {
            val callback = obj as SwitchLambda
            val node = input as TraversableNode
            // Any traversable node that is not a text context menu data node makes this throw
            // instead of being skipped.
            if (node !is AddTextContextMenuDataComponentsNode) {
                throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
            }
            callback.invoke(node.builder)
            // Every accepted node returns true, so a Boolean-driven traversal is never stopped
            // here.
            true
        }
        24 -> {
            (obj as LooksViewModel).handleAction(OnLookSelected(input as Int))
            Unit
        }
        25 -> {
            val viewModel = obj as MakeupViewModel
            // The looks sheet (LookSelectionScreen, the one caller) hands its focus flag (false) instead of an order: the
            // toolbar then takes the default order.
            val order = input as? ToolbarTraversalOrder ?: ToolbarTraversalOrder()
            val current = viewModel.toolbarStateFlow.value as ToolbarUiState
            val config = (viewModel.toolbarStateFlow.value as ToolbarUiState).config
            // Every config field is copied unchanged except the traversal order, which is
            // replaced.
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
            // The whole toolbar state is rebuilt from the current one, with only the config
            // swapped.
            viewModel.setToolbarState(
                ToolbarUiState(current.isVisible, current.title, current.contentDescription, updatedConfig, current.onCloseClick),
            )
            Unit
        }
        26 -> {
            (input as NavOptionsBuilder).popUpTo((obj as Destination).route)
            Unit
        }
        27 -> {
            val serializer = obj as ObjectSerializer<*>
            val builder = input as ClassSerialDescriptorBuilder
            // The object serializer's annotations are copied onto the class descriptor being
            // built.
            builder.annotations = serializer.annotations as List<Annotation>
            Unit
        }
        28 -> {
            val descriptor = obj as PluginGeneratedSerialDescriptor
            val index = input as Int
            // An element "id" whose descriptor serialName is "kotlin.Int" gives "id: kotlin.Int".
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        else -> {
            val serializer = obj as TripleSerializer<*, *, *>
            val builder = input as ClassSerialDescriptorBuilder
            // The elements are added in first, second, third order, so their descriptor indices
            // are 0, 1 and 2.
            builder.element("first", serializer.firstSerializer.descriptor)
            builder.element("second", serializer.secondSerializer.descriptor)
            builder.element("third", serializer.thirdSerializer.descriptor)
            Unit
        }
    }
}
