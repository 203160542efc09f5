/*
 * Runs one of six unrelated callbacks behind a single Function1, chosen by the integer kind given
 * at construction. Up to five captured values are stored untyped and cast by each branch, so a
 * caller must pass them in exactly the order and types that branch expects, or invoke throws
 * ClassCastException. The branches do the following: apply a pending anchor event to drag state;
 * register a result launcher; build the four feedback navigation destinations; add look items to a
 * lazy row; draw a text cursor over content; and fill a form target from input state and the
 * current selection.
 */
package app.gesture

import androidx.camera.core.a0_2
import androidx.compose.foundation.lazy.layout.v_2
import androidx.compose.runtime.MutableState
import app.animation.AnimatedComposeNavigator
import app.animation.AnimatedItemElement
import compose.ComposeSemanticsLambda
import app.compose.screens.NavGraphScreens
import app.compose.screens.ResultLauncherHolder
import app.compose.screens.ScreenContent
import app.coroutine.ColorSpec
import app.feedback2.FeedbackViewModel
import app.feedback2.GraphBuilder
import app.install.AppStoreLinks
import app.interop.FormSelection
import app.interop.FormTarget
import app.interop.ViewportSource
import app.lambdas.EditorDefaults
import app.main.bridge.CursorTolerance
import app.main.bridge.EditorHolder
import app.storefront.state.IndexedListAction
import app.tasks2.SettingValue
import app.tasks2.SettingsKeys
import app.topbar.ColorTheme
import app.ui.components.LazyRowScopeHolder
import app.ui.compose2.ItemRenderer
import com.talsarex.feedback.navigation.FeedbackDestinations
import com.google.common.util.concurrent.b_2
import contract.ResultContract
import discover.LooksUiState
import drawing.DrawScope
import drawing.Storage
import events.EventChannel
import feedbackform.FeedbackFormState
import geometry.Bounds
import input.InputFilter
import input.InputValue
import input.OffsetMapper
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import lines.CursorDrawer
import paint.DrawOptions
import registry.ResultRegistry

/**
 * Kinds 0 to 4 pick their own branch, and every other value falls through to the form-target
 * branch.
 */
class ComposeLambda(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?,
    @JvmField val fourth: Any?, @JvmField val fifth: Any?, @JvmField val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The result is a Boolean for kind 0, the value of the last call for kind 1, and Unit for
     * every other kind.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val solver = first as AnchorSolver
            val resolvedAnchor = second as Ref.ObjectRef<AnchorPoint>
            val dragDelta = third as Ref.FloatRef
            val mapper = fourth as AnchorMapper
            val anchorChanged = fifth as Ref.BooleanRef
            val change = p1 as Float
            // A null poll result means no event is pending, so nothing is changed and the branch
            // returns false.
            val nextAnchor = AnchorSolver.poll(solver.events as EventChannel)
            if (nextAnchor != null) {
                solver.accept(nextAnchor)
                val merged = resolvedAnchor.element.merge(nextAnchor)
                resolvedAnchor.element = merged
                // The new drag delta is worked out from the merged anchor's position, mapped to
                // the axis and then adjusted.
                dragDelta.element = mapper.adjust(mapper.toAxis(merged.position))
                // This is set only when an event arrived, and is true when the new delta differs
                // from the incoming change; for example, a delta of 12.0 against a change of 12.0
                // leaves the difference at 0, so it is false.
                anchorChanged.element = !FloatEquality.isZero(dragDelta.element - change)
            }
            nextAnchor != null
        }
        1 -> {
            val measuredHeight = first as ResultLauncherHolder
            val measuringRowState = second as ResultRegistry
            val rowKey = third as String
            val content = fourth as ResultContract
            val composer = fifth as MutableState<Any?>
            // The launcher is registered under rowKey with the given contract and stored on the
            // holder, and only then is the holder passed to the final call.
            measuredHeight.launcher = measuringRowState.register(rowKey, content, a0_2(composer, 21))
            v_2(measuredHeight, 4)
        }
        2 -> {
            val appStoreLinks = first as AppStoreLinks
            val feedbackViewModel = second as FeedbackViewModel
            val onBackBar = third as () -> Any?
            val composer = fourth as MutableState<Any?>
            val isDarkTheme = fifth as FeedbackFormState
            val graph = p1 as GraphBuilder
            // Each destination gets its own four transition objects, and the
            // ComposeSemanticsLambda kinds differ for every slot.
            val ob_enter = ComposeSemanticsLambda(1)
            val ob_exit = ComposeSemanticsLambda(2)
            val ob_change = ComposeSemanticsLambda(3)
            val ob_persist = ComposeSemanticsLambda(4)
            // Onboarding content comes from NavGraphScreens, while the form, error and success
            // screens use ScreenContent with the trailing values 1, 2 and 0.
            val onboardingContent = NavGraphScreens(appStoreLinks, feedbackViewModel, onBackBar, composer)
            val ob_content = ColorSpec(onboardingContent, -277133881, true)
            val provider = graph.provider
            // The navigator is looked up by class from the graph's provider once for each
            // destination; the cast fails if the provider returns another type.
            val navigator = provider.getNavigator(b_2.C(AnimatedComposeNavigator::class.java)) as AnimatedComposeNavigator
            val destination = AnimatedItemElement(navigator, FeedbackDestinations.Onboarding::class, ob_content)
            destination.enterTransition = ob_enter
            destination.exitTransition = ob_exit
            destination.changeTransition = ob_change
            destination.persistTransition = ob_persist
            // All four transition slots are set before addDestination, and the destinations are
            // added in the order onboarding, form, error, success.
            graph.addDestination(destination)
            val sc_enter = ComposeSemanticsLambda(5)
            val sc_exit = ComposeSemanticsLambda(6)
            val sc_change = ComposeSemanticsLambda(7)
            val sc_persist = ComposeSemanticsLambda(8)
            val surveyContent = ScreenContent(isDarkTheme, feedbackViewModel, onBackBar, composer, 1)
            val surveyLambda = ColorSpec(surveyContent, -2145209090, true)
            val surveyNavigator = provider.getNavigator(b_2.C(AnimatedComposeNavigator::class.java)) as AnimatedComposeNavigator
            val surveyDestination = AnimatedItemElement(surveyNavigator, FeedbackDestinations.Form::class, surveyLambda)
            surveyDestination.enterTransition = sc_enter
            surveyDestination.exitTransition = sc_exit
            surveyDestination.changeTransition = sc_change
            surveyDestination.persistTransition = sc_persist
            graph.addDestination(surveyDestination)
            val er_enter = ComposeSemanticsLambda(9)
            val er_exit = ComposeSemanticsLambda(14)
            val er_change = ComposeSemanticsLambda(19)
            val er_persist = ComposeSemanticsLambda(22)
            val errorContent = ScreenContent(isDarkTheme, feedbackViewModel, onBackBar, composer, 2)
            val errorLambda = ColorSpec(errorContent, -1923297409, true)
            val errorNavigator = provider.getNavigator(b_2.C(AnimatedComposeNavigator::class.java)) as AnimatedComposeNavigator
            val errorDestination = AnimatedItemElement(errorNavigator, FeedbackDestinations.ErrorSendingFeedback::class, errorLambda)
            errorDestination.enterTransition = er_enter
            errorDestination.exitTransition = er_exit
            errorDestination.changeTransition = er_change
            errorDestination.persistTransition = er_persist
            graph.addDestination(errorDestination)
            val success_enter = ComposeSemanticsLambda(23)
            val success_exit = ComposeSemanticsLambda(24)
            val success_change = ComposeSemanticsLambda(25)
            val success_persist = ComposeSemanticsLambda(26)
            val successContent = ScreenContent(isDarkTheme, feedbackViewModel, onBackBar, composer, 0)
            val successLambda = ColorSpec(successContent, -1701385728, true)
            val successNavigator = provider.getNavigator(b_2.C(AnimatedComposeNavigator::class.java)) as AnimatedComposeNavigator
            val successDestination = AnimatedItemElement(successNavigator, FeedbackDestinations.SuccessSendingFeedback::class, successLambda)
            successDestination.enterTransition = success_enter
            successDestination.exitTransition = success_exit
            successDestination.changeTransition = success_change
            successDestination.persistTransition = success_persist
            graph.addDestination(successDestination)
            Unit
        }
        3 -> {
            val uiState = first as LooksUiState
            val themeColors = second as ColorTheme
            val onLookSelected = third as (Any?) -> Any?
            val resizingAnimation = fourth as MutableState<Any?>
            val colorAnimation = fifth as MutableState<Any?>
            val scope = p1 as LazyRowScopeHolder
            val looks = uiState.lookOptions
            val looksCount = looks.size
            // The item count is read from the list at this moment, and the list is also used by
            // the key function.
            val looksKey = IndexedListAction(looks, 1)
            val looksRenderer = ItemRenderer(looks, uiState, themeColors, onLookSelected, resizingAnimation, colorAnimation)
            scope.items(looksCount, null, looksKey, ColorSpec(looksRenderer, 2039820996, true))
            Unit
        }
        4 -> {
            val viewportSource = first as ViewportSource
            val text = second as OffsetMapper
            val shouldShowCursor = third as InputValue
            val editorHolder = fourth as EditorHolder
            val options = fifth as DrawOptions
            val scope = p1 as DrawScope
            // The underlying content is drawn first, so the cursor is painted on top of it.
            scope.drawContent()
            val cursorAlpha = viewportSource.cursorAnimation.currentValue()
            // When the animated value is exactly 0, all cursor layout and drawing is skipped.
            if (cursorAlpha != 0f) {
                val selectionRange = shouldShowCursor.selection
                val mapping = EditorDefaults.defaultIndex
                // The upper 32 bits of the selection hold its start index
                val offset = text.mapOffset((selectionRange shr 32).toInt())
                val layoutHolder = editorHolder.current()
                // Without a layout the bounds are all zero, so the cursor sits at x equal to half
                // the stroke width and has zero height.
                val bounds = if (layoutHolder != null) layoutHolder.layout.cursorBounds(offset)
                    else Bounds(0f, 0f, 0f, 0f)
                // The stroke width is floored to whole pixels with a minimum of 1; for example,
                // 2.7 px becomes 2 and 0.5 px becomes 1.
                var strokeWidth = floor(scope.toPx(CursorTolerance.thickness)).toFloat()
                if (strokeWidth < 1f) strokeWidth = 1f
                // The centre x is capped at the drawing width, read as float bits from the upper
                // half of the packed size, minus half the stroke, so the stroke stays inside on
                // the right.
                val leftEdge = (bounds.left + strokeWidth / 2f).coerceAtMost(Float.fromBits((scope.drawState.size() shr 32).toInt()) - strokeWidth / 2f)
                // The lower clamp keeps the stroke inside on the left; for example, a width of 100
                // and stroke 2 turn an x of 100.5 into 99, while an x of 0 becomes 1.
                val rightEdge = if (leftEdge < strokeWidth / 2f) strokeWidth / 2f else leftEdge
                // An odd stroke is centred on a half pixel and an even stroke on a whole pixel, so
                // both edges land on pixel boundaries; for example, x 10.3 gives 10.5 with stroke
                // 1 and 10.0 with stroke 2.
                val handleX = if (strokeWidth.toInt() % 2 == 1) floor(rightEdge.toDouble()).toFloat() + 0.5f else Math.rint(rightEdge.toDouble()).toFloat()
                val topY = bounds.top
                // x in the upper 32 bits, y in the lower 32 bits
                val handleHeight = handleX.toRawBits().toLong().shl(32) or topY.toRawBits().toLong().and(4294967295L)
                val bottomY = bounds.bottom
                // This packs the cursor's bottom point at the same x, even though the name says
                // width.
                val handleWidth = handleX.toRawBits().toLong().shl(32) or bottomY.toRawBits().toLong().and(4294967295L)
                // The cursor is drawn as a line from the top point to the bottom point, using the
                // pixel-snapped stroke and the current alpha.
                CursorDrawer.drawCursor(scope, options, handleHeight, handleWidth, strokeWidth, cursorAlpha, 432)
            }
            Unit
        }
        else -> {
            val inputState = first as InputValue
            val appearance = second as FormSelection
            val inputFilter = third as InputFilter
            val initStep = fourth as InitStepCallable
            val onResult = fifth as (Any?) -> Any?
            val slot = p1 as FormTarget
            // When the entry is null, the first, second and third slots are all set to null.
            val selection = appearance.entry
            slot.state = inputState
            slot.filter = inputFilter
            slot.loader = initStep
            slot.callback = onResult
            slot.first = selection?.primaryValue
            slot.second = selection?.secondaryValue
            // The third slot is read from storage under the input key and cast to a nullable
            // SettingValue.
            slot.third = if (selection != null) Storage.read(selection, SettingsKeys.inputKey) as SettingValue? else null
            Unit
        }
    }

}
