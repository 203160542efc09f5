/*
 * Turns up to three captured values and a branch index into one two-argument function that the
 * Compose runtime, pointer-input code or a subcompose layout can call. Each call to invoke picks a
 * branch by switchIndex, casts the captures to the types that branch expects, and then does one of
 * these: emits UI through the Composer, runs a drag or nested-scroll step, or measures a tab row.
 * Because one capture means different things in different branches, the order of the constructor
 * arguments must match the casts in the branch that is chosen. The file-level Suppress lets this
 * code reach Compose members that are internal to their modules, such as Updater and the
 * ComposeUiNode setters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Updater
import androidx.compose.runtime.b_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.node.requireLayoutCoordinates
import app.gesture.channel
import app.gesture.nodeOffset
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

import androidx.compose.material3.HorizontalTextPadding
import androidx.compose.material3.TabPosition
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import app.topbar.n5_2
import app.topbar.o5_2

import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage
import com.talsarex.base.locale.NewlyAvailableLanguage
import com.talsarex.beauty_mirror.ui.SeldaRoActivity
import com.talsarex.main.R
import com.talsarex.main.ui.settings.SettingsEvent
import com.talsarex.main.ui.settings.SettingsScreen
import com.talsarex.main.ui.settings.SettingsUiState

import androidx.compose.ui.layout.Measurable

import app.feedback2.FeedbackViewModel

import app.error.ErrorScreenTestTags
import app.seldaro.products.TestMeProductItem
import app.perf.FilledButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import common.ComposeUtils
import app.inbox.ui2.ConnectionStatusViewModel
import app.inbox.ui2.NetworkInfoScaffold
import app.ui.modifier.cardShadow
import feedback.FeedbackData
import app.inbox4.InboxMessageDetailState
import app.inbox2.ConfigurationAction
import app.inbox3.InboxOverviewMessage
import app.inbox.ui3.SwipeToDismissMessage
import app.locale.Country
import app.locale.Language
import app.locale3.LocaleScreens
import onboarding.OnboardingData
import onboarding.OnboardingDataWithSpecialDataCategoryConsent
import onboarding.OnboardingScreens
import onboarding.OnboardingScreenContent
import onboarding.OnboardingViewModel
import app.utils2.Utils
import wishlist.WishlistIconState
import app.product3.PriceDisplayRule
import app.product3.ProductItem
import app.product3.ProductPrice
import app.scanner4.ScannerScreens
import app.scanner4.ScannerState
import app.scanner2.ScannerComponents
import screens.CommonScreens
import app.storefront.state.StorefrontItemRow
import talsatra.TenantSelectionViewModel
import talsatra.TalsaTraUiState
import app.actions.MultiActionHandler
import theme.PrimaryColor

import kotlin.jvm.internal.Ref
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.ContextMenuArea
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import app.seldaro.products.ProductPriceInfo
import androidx.compose.ui.Modifier

/**
 * Implements Function2 directly. Branches that show UI take the Composer as p1 and, where they
 * check for skipping, the changed flags as p2. Other branches use p1 and p2 as a pointer change
 * and an offset, a scroll amount, or a measure scope and constraints.
 */
class ComposableContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. The values 0 to 22 each have their own branch, and any other
     * value, negative ones included, falls to the else branch.
     */
    @JvmField
    val switchIndex: Int

    /**
     * What each capture holds depends on switchIndex. For example, in branch 0 it is the selected
     * Country and in branch 3 it is the DragGestureNode. A capture of the wrong type does not fail
     * at construction; it fails with a ClassCastException when invoke runs.
     */
    @JvmField
    val firstCapture: Any?

    @JvmField
    val secondCapture: Any?

    @JvmField
    val thirdCapture: Any?

    constructor(ignored: Int, switchIndex: Int, firstCapture: Any?, secondCapture: Any?, thirdCapture: Any?) {
        // The leading Int is not stored. Only switchIndex and the three captures are kept, in the
        // order they are given.
        this.switchIndex = switchIndex
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
    }

    /**
     * Sets the same fields as the first constructor, but takes the first capture before
     * switchIndex and has no extra Int.
     */
    constructor(firstCapture: Any?, switchIndex: Int, secondCapture: Any?, thirdCapture: Any?) {
        this.switchIndex = switchIndex
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
    }

    /**
     * The compiler checks at the call site that the third capture is a Function1 and the second is
     * a Function. The Int before switchIndex is discarded.
     */
    constructor(firstCapture: Any?, thirdCapture: Function1<*, *>, secondCapture: Function<*>, ignored: Int, switchIndex: Int) {
        this.switchIndex = switchIndex
        this.firstCapture = firstCapture
        this.thirdCapture = thirdCapture
        this.secondCapture = secondCapture
    }

    /**
     * Each branch casts only the arguments it uses. Branches that never read p2 accept any value
     * there, and only branch 5 returns something other than Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The slot value read with rememberedValue() in branches 16 and 18 is compared by identity
        // with this object. When they are the same, a new callback is built and stored with
        // updateRememberedValue. Otherwise the stored callback is reused, so the lambda is not
        // rebuilt on every pass.
        val changed = androidx.compose.runtime.Composer.Empty
        // The Modifier companion is the empty modifier chain. Modifiers built inside branches 2,
        // 13, 16 and 18 start from it rather than from a modifier the caller passes in.
        val cameraSelector = Modifier
        // Counter for the tab loop in branch 5. It is local to invoke, so it starts at 0 on every
        // call and is still 0 wherever other branches read it.
        var index = 0
        val capture0 = firstCapture

        // A switchIndex outside 0 to 22 does not throw here. It reaches the else arm, which fails
        // only if the captures are not the types that arm expects.
        return when (switchIndex) {
            // The captures are the current Country, the list of choices and the selection
            // callback, in that order, and p2 is ignored.
            0 -> {
                (p1 as Composer).compose { CountryPicker(capture0 as Country, secondCapture as List<Country>, thirdCapture as Function1<Country, Unit>) }
                Unit
            }
            // The choices must be an ArrayList here, not just any List, or the cast fails.
            1 -> {
                (p1 as Composer).compose { LanguagePicker(capture0 as Language, secondCapture as ArrayList<Language>, thirdCapture as Function1<Language, Unit>) }
                Unit
            }
            // Builds a column node by hand instead of calling a Column composable. The steps run
            // in this order: measure policy, node start, property writes, children, endNode. The
            // children are the locale fields, a Save button and, only when hadInitialUrl is true,
            // a Clear button.
            2 -> {
                val settingsState = capture0 as StorefrontSettingsUiState
                val onSave = secondCapture as Function0<Unit>
                val onClear = thirdCapture as Function0<Unit>
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                // The body runs unless the low two bits of changedFlags equal 2 and composer.skipping
                // is true. For example, flags 6 give 6 and 3 = 2, so a skipping composer skips it.
                // Flags 1 always run it.
                if ((changedFlags and 3) != 2 || !composer.skipping) {
                    // The same 8 is used for the column's padding and for the height of its first
                    // spacer.
                    val padding = 8f
                    val spacerModifier = cameraSelector.padding(padding.dp)
                    // The column stacks its children from the top and aligns them to the start
                    // edge.
                    val columnMeasurePolicy = composer.compose { columnMeasurePolicy(
                        Arrangement.Top, Alignment.Start
                    ) } as MeasurePolicy
                    // The hash is taken before the node is started. It is compared with the value
                    // rememberedValue() returns, and SetCompositeKeyHash is applied only when
                    // composer.inserting is set or the two differ.
                    val localeStatusAnchor = composer.compoundKeyHash.hashCode()
                    val compositionLocalMap = composer.currentCompositionLocalMap
                    // materialize resolves any composed modifier elements in this composer before
                    // the chain is set on the node with SetModifier.
                    val spacerModifier2 = composer.materialize(spacerModifier)

                    // createNode() uses this factory only when the composer is inserting.
                    val applier = androidx.compose.ui.node.ComposeUiNode.Constructor

                    // The node must be started through createNode() or useNode() before the Updater
                    // writes below. Those writes keep this order: measure policy, then locals, then
                    // anchor, then modifier.
                    composer.startReusableNode()
                    // On the first composition at this position inserting is true and a new node
                    // is created. On recomposition the existing node is taken up again with
                    // useNode().
                    if (composer.inserting) {
                        composer.createNode(applier)
                    } else {
                        composer.useNode()
                    }

                    Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(compositionLocalMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)

                    val copiedAnchor = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != localeStatusAnchor) {
                        Updater<ComposeUiNode>(composer).set(localeStatusAnchor, copiedAnchor)
                    }

                    Updater<ComposeUiNode>(composer).set(spacerModifier2, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    composer.compose { Spacer(cameraSelector.height(padding.dp)) }

                    val mismatch = settingsState.isUrlValid
                    val suggestion = settingsState.locale
                    val localeStatusAnchor2 = AppLocale.Companion
                    // ShowLocaleFields gets isUrlValid as its first argument and the current
                    // locale as its second.
                    composer.compose { ShowLocaleFields(mismatch, suggestion) }

                    composer.compose { Spacer(cameraSelector.height(24f.dp)) }

                    val saveButtonModifier = cameraSelector.fillMaxWidth(1.0f)
                    val saveButtonEnabled = settingsState.isUrlValid
                    val saveButtonConfig = settingsState.isLocaleValid
                    // Save is enabled only when both the URL and the locale are valid.
                    composer.compose { FilledButton(
                        modifier = saveButtonModifier, text = "Save & restart", highlighted = false, onClick = onSave,
                        enabled = saveButtonEnabled && saveButtonConfig
                    ) }

                    // Each arm passes its own key to startReplaceGroup. The single endReplaceGroup
                    // follows both arms. endNode then ends the node started above.
                    if (settingsState.hadInitialUrl) {
                        // The Clear button is passed no enabled flag, unlike Save, and it calls
                        // onClear.
                        composer.startReplaceGroup(-1298643022)
                        composer.compose { Spacer(cameraSelector.height(4f.dp)) }
                        composer.compose { FilledButton(
                            modifier = cameraSelector.fillMaxWidth(1.0f), text = "Clear & restart", highlighted = false,
                            onClick = onClear
                        ) }
                    } else {
                        // Both outcomes open exactly one group, each with its own key. This lets
                        // the composer replace one group with the other when hadInitialUrl
                        // changes, and the single endReplaceGroup below closes whichever group was
                        // opened.
                        composer.startReplaceGroup(-1306061694)
                    }

                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    // When skipping, the node and children emitted on an earlier pass are left as
                    // they are.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                // Handles one drag step. It keeps nodeOffset in step with the node's screen
                // position, gives the pointer change to the velocity tracker, and queues the drag
                // delta on the node's channel.
                val dragNode = capture0 as DragGestureNode
                // The LongRef holds the last screen position as a packed Offset, so the value
                // carries over from one drag step to the next.
                val longRefTimestamp = secondCapture as Ref.LongRef
                val tracker = thirdCapture as VelocityTracker
                val withMaybeFile = p1 as PointerInputChange
                val dragDelta = p2 as Offset

                // The stored position is always replaced, but nodeOffset is only shifted when the new
                // reading differs. The difference is computed from the old value before it is
                // overwritten.
                val scannerMs = dragNode.requireLayoutCoordinates().localToScreen(Offset.Zero).packedValue
                // Worked example: if the node moved on screen from (100, 200) to (100, 260),
                // deltaMs is (0, 60) and nodeOffset grows by (0, 60). If the node has not moved,
                // nodeOffset stays the same.
                if (Offset(scannerMs) != Offset(longRefTimestamp.element)) {
                    val deltaMs = Offset(scannerMs) - Offset(longRefTimestamp.element)
                    dragNode.nodeOffset = dragNode.nodeOffset + deltaMs
                }
                longRefTimestamp.element = scannerMs

                // The current nodeOffset is passed as the extra offset for this pointer change, so
                // the tracker receives the position shifted by it.
                tracker.addPointerInputChange(withMaybeFile, dragNode.nodeOffset)
                val callback = dragNode.channel
                // With no channel the delta is dropped. trySend does not suspend, so a full or
                // closed channel also drops the delta without throwing.
                if (callback != null) {
                    callback.trySend(DragEvent.DragDelta(dragDelta))
                }
                Unit
            }
            4 -> {
                // Runs one step of a scroll inside a nested-scroll scope. p1 is the total drag so
                // far, and the FloatRef keeps how much of it has already been passed on.
                val totalDeltaRef = capture0 as Ref.FloatRef
                val scrollingLogic = secondCapture as ScrollingLogic
                val listener = thirdCapture as NestedScrollScope
                val dxPx = p1 as Float

                // Only the part of p1 not yet added to the running total is forwarded. With a
                // total of 10 and p1 of 25, the value 15 goes into reverseIfNeeded(). The total then grows by
                // the amount that comes back.
                val dx = with(scrollingLogic) { (dxPx - totalDeltaRef.element).reverseIfNeeded().toOffset() }
                // reverseIfNeeded is applied on the way in and again on the way out, so the total
                // stays in the same direction as p1. With reversal on, a pending 15 is sent as
                // -15; if -15 is consumed it comes back as 15, and a total of 10 becomes 25.
                val updatedDy = with(scrollingLogic) { listener.scrollBy(dx, NestedScrollSource.UserInput).toFloat().reverseIfNeeded() }
                totalDeltaRef.element += updatedDy
                Unit
            }
            5 -> {
                // Measures a tab row. The first capture supplies the tab content, and the tabs are
                // measured and their positions worked out here; n5_2 receives the results to build
                // the placement.
                val sizePacker = capture0 as ComposableLambda
                val constraint = secondCapture as ComposableLambda
                val ceilPackerTop = thirdCapture as ComposableLambda
                val measure = p1 as SubcomposeMeasureScope
                val maxConstraintWidth = p2 as Constraints
                // Despite its name, maxRows holds the maximum width of the constraints. The row
                // uses it as both its full width and the width the tabs share.
                val maxRows = maxConstraintWidth.maxWidth

                // The tab content is subcomposed on every measure pass, and the number of
                // measurables returned sets the tab count.
                val components = measure.subcompose(o5_2.Tabs) { sizePacker.invoke(currentComposer, 0) }
                val tabCount = components.size
                // Each tab gets an equal share of the available width.
                val childWidth = Ref.IntRef()
                // With no tabs the share stays 0 and there is no division by zero. The loops below
                // then do nothing, and the layout is maxRows wide and 0 tall.
                if (tabCount > 0) {
                    // Integer division drops the remainder. For example, 360 across 3 tabs gives
                    // 120 each, while 100 across 3 gives 33 each and leaves 1 pixel unused.
                    childWidth.element = maxRows / tabCount
                }

                var maxRequiredHeight = 0
                // The row height is the tallest maxIntrinsicHeight(childWidth) among the tabs. Every tab is then
                // measured at exactly that height, so the tabs line up.
                for (position in 0 until components.size) {
                    val componentCalculator = components[position] as Measurable
                    maxRequiredHeight = Math.max(componentCalculator.maxIntrinsicHeight(childWidth.element), maxRequiredHeight)
                }

                // The placeables are kept in tab order, which is the same order as the positions
                // list below.
                val meshPoints = ArrayList<Any?>(components.size)
                for (position in 0 until components.size) {
                    val measurable = components[position] as Measurable
                    val widthVal = childWidth.element
                    if (widthVal < 0 || maxRequiredHeight < 0) {
                        throw IllegalArgumentException("maxWidth must be >= than minWidth,\nmaxHeight must be >= than minHeight,\nminWidth and minHeight must be >= 0")
                    }
                    // Width and height are both fixed: min equals max. A negative value only
                    // reaches the throw, which carries the message above.
                    meshPoints.add(measurable.measure(Constraints(widthVal, widthVal, maxRequiredHeight, maxRequiredHeight)))
                }

                // One TabPosition is added per tab, in the same order as the placeables.
                val tabPositions = ArrayList<Any?>(tabCount)
                while (index < tabCount) {
                    // The indicator is the tab's maxIntrinsicWidth at the row height, capped at the tab
                    // width, minus twice HorizontalTextPadding, and never narrower than 24.
                    val deductedW = with(measure) {
                        Math.min((components[index] as Measurable).maxIntrinsicWidth(maxRequiredHeight), childWidth.element).toDp()
                    } - HorizontalTextPadding * 2
                    var indicatorWidth = deductedW
                    val minimumWidth = 24f.dp
                    if (indicatorWidth.compareTo(minimumWidth) < 0) {
                        indicatorWidth = minimumWidth
                    }
                    // Tab i starts at toDp(childWidth) * i. With a 120 share, the tabs start at
                    // toDp(120) * 0, * 1 and * 2.
                    tabPositions.add(with(measure) { TabPosition(childWidth.element.toDp() * index, childWidth.element.toDp(), indicatorWidth) })
                    index++
                }

                // n5_2 receives the placeables, the measure scope, the second and third captures,
                // the width share, the constraints, the row height, the tab positions and the full
                // width.
                val measuredBackgroundPlaceholder = n5_2(
                    meshPoints, measure, constraint, childWidth, maxConstraintWidth, maxRequiredHeight, ceilPackerTop, tabPositions, maxRows
                )
                // This is the only branch that returns layout()'s result instead of Unit. The layout
                // spans the full width and the tallest tab.
                measure.layout(maxRows, maxRequiredHeight, emptyMap(), measuredBackgroundPlaceholder)
            }
            6 -> {
                val lazyItemScopeImpl = capture0 as Modifier
                val item = secondCapture as CustomStorefrontConfig
                val onClickCallback = thirdCapture as Function1<CustomStorefrontConfig, Unit>
                // The first capture becomes the row's Modifier, and p2 is ignored.
                val storefrontItemRowComposer = p1 as Composer

                storefrontItemRowComposer.compose { StorefrontItemRow(lazyItemScopeImpl, item, onClickCallback) }
                Unit
            }
            7 -> {
                val lazyItemScopeImpl = capture0 as Modifier
                val settingsUiState = secondCapture as SettingsUiState
                // The settings screen receives the captured Modifier and UI state, and its events
                // go to the third capture.
                val onSettingClick = thirdCapture as Function1<SettingsEvent, Unit>

                (p1 as Composer).compose { SettingsScreen(lazyItemScopeImpl, settingsUiState, onSettingClick) }
                Unit
            }
            8 -> {
                val scope = capture0 as Modifier
                // The two callbacks are passed in capture order: second, then third.
                val typedArray2 = secondCapture as Function0<Unit>
                val typedArray1 = thirdCapture as Function0<Unit>
                val baseEncoderComposable = p1 as Composer

                baseEncoderComposable.compose { CommonScreens.FeedbackErrorScreen(scope, typedArray2, typedArray1) }
                Unit
            }
            9 -> {
                // ScreenContent is called as a member of the captured activity, with the second
                // and third captures as its two callbacks.
                val seldaRoActivity = capture0 as SeldaRoActivity
                val screenState = secondCapture as Function0<Unit>
                val error = thirdCapture as Function0<Unit>

                (p1 as Composer).compose { seldaRoActivity.ScreenContent(screenState, error) }
                Unit
            }
            10 -> {
                val onboardingData = capture0 as OnboardingData
                val patchWindowFocus = secondCapture as Function0<Unit>
                // The consent callback takes a String, whereas patchWindowFocus takes no argument.
                val updateSpecialCategoryConsent = thirdCapture as Function1<String, Unit>

                (p1 as Composer).compose { OnboardingScreenContent(onboardingData, patchWindowFocus, updateSpecialCategoryConsent) }
                Unit
            }
            11 -> {
                val onboardingConsentData = capture0 as OnboardingDataWithSpecialDataCategoryConsent
                val callback = secondCapture as Function0<Unit>
                // The captured data, callback and view model are passed on unchanged and in this
                // order.
                val viewModel = thirdCapture as OnboardingViewModel

                (p1 as Composer).compose { OnboardingScreens.OnboardingScreen(
                    onboardingConsentData,
                    callback,
                    viewModel
                ) }
                Unit
            }
            12 -> {
                val feedbackData = capture0 as FeedbackData
                val feedbackViewModel = secondCapture as FeedbackViewModel
                // The feedback data and view model come first, and the third capture is the last
                // argument.
                val scale = thirdCapture as Function0<Unit>

                val baseEncoderComposable = p1 as Composer

                baseEncoderComposable.compose { ComposeUtils.FeedbackContent(feedbackData, feedbackViewModel, scale) }
                Unit
            }
            // Builds a full-width column that is centred horizontally. It holds one action button,
            // tagged with buttonSpec.actionButton, followed by a 40 dp spacer.
            13 -> {
                val buttonSpec = capture0 as ErrorScreenTestTags
                val title = secondCapture as String
                val onClick = thirdCapture as Function0<Unit>

                val composer = p1 as Composer
                val correctInt = p2 as Int

                // Uses the same skip test as branch 2. index is still 0 here, so its check does
                // not change the outcome.
                if ((correctInt and 3) != 2 || index != 0 || !composer.skipping) {
                    val modifier = cameraSelector.fillMaxWidth(1.0f)
                    val loadingBlock = composer.compose { columnMeasurePolicy(
                        Arrangement.Top, Alignment.CenterHorizontally
                    ) } as MeasurePolicy
                    // The node is built in the same order as in branch 2, and the key hash is
                    // written only when inserting or when it differs from the remembered value.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val someObj = composer.currentCompositionLocalMap
                    val rtl = composer.materialize(modifier)

                    val rt = androidx.compose.ui.node.ComposeUiNode.Constructor

                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rt)
                    } else {
                        composer.useNode()
                    }

                    Updater<ComposeUiNode>(composer).set(loadingBlock, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(someObj, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)

                    val m = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        Updater<ComposeUiNode>(composer).set(keyHash, m)
                    }

                    Updater<ComposeUiNode>(composer).set(rtl, androidx.compose.ui.node.ComposeUiNode.SetModifier)

                    // Full width, with 12 dp of horizontal padding and a card shadow of 2 and 4
                    // dp. The test tag lets UI tests find the button.
                    val buttonModifier = cameraSelector.fillMaxWidth(1.0f).padding(horizontal = 12f.dp).cardShadow(
                                2f.dp, 4f.dp
                            ).testTag(
                            buttonSpec.actionButton
                        )
                    composer.compose { FilledButton(
                        modifier = buttonModifier, text = title, onClick = onClick
                    ) }
                    composer.compose { Spacer(cameraSelector.height(40f.dp)) }
                    // This branch has no conditional group, so one endNode ends the node started
                    // above.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val s = capture0 as Modifier
                val m0 = secondCapture as TextFieldSelectionManager
                val status = thirdCapture as ComposableLambda
                val nextFrame = p1 as Composer
                // propagateMinConstraints passes the Box's minimum size on to its content. Inside
                // the context menu area, the third capture is invoked with changed flags of 0.
                nextFrame.compose { Box(s, propagateMinConstraints = true) { ContextMenuArea(m0) { status.invoke(currentComposer, 0) } } }
                Unit
            }
            15 -> {
                // The scanner state, its components and the Modifier are passed on in capture
                // order.
                val scannerState = capture0 as ScannerState
                val scanner = secondCapture as ScannerComponents
                val shouldRotate = thirdCapture as Modifier

                (p1 as Composer).compose { ScannerScreens.ScannerLayout(scannerState, scanner, shouldRotate) }
                Unit
            }
            16 -> {
                // Shows the product card with its cart hidden, then two 48 dp buttons, Discover
                // and Go to cart, each with padding, a shadow and its own test tag. 8 dp and 16 dp
                // spacers surround the buttons.
                val product = capture0 as ProductItem
                val onDiscover = secondCapture as Function0<Unit>
                val onGoToCart = thirdCapture as Function0<Unit>

                val composer = p1 as Composer
                val changedFlags = p2 as Int
                if ((changedFlags and 3) != 2 || index != 0 || !composer.skipping) {
                    var productCallback = composer.rememberedValue()
                    if (productCallback === changed) {
                        // The stored callback ignores the product it receives. The card gets it
                        // together with showCart = false.
                        productCallback = { _: ProductItem -> }
                        composer.updateRememberedValue(productCallback)
                    }
                    composer.compose { TestMeProductItem(productItem = product, onCartClick = productCallback as Function1<ProductItem, Unit>, showCart = false) }
                    composer.compose { Spacer(cameraSelector.height(8f.dp)) }
                    val fullWidth = cameraSelector.fillMaxWidth(1.0f)
                    val horizontalPadding = 12f
                    val paddedModifier = fullWidth.padding(horizontal = horizontalPadding.dp)
                    val elevation = 2f
                    val pressedElevation = 4f
                    val discoverModifier = paddedModifier.cardShadow(elevation.dp, pressedElevation.dp).testTag(
                        "test_me_discover_beauty_mirror_button"
                    )
                    val discoverText = composer.compose { stringResource(R.string.beauty_mirror_test_me_cart_confirmation_discover_action) } as String
                    // The Discover button's disabled color is white, and its container and
                    // indicator colors are PrimaryColor.
                    val transparent = Color.White
                    val buttonColor = PrimaryColor
                    val buttonHeight = 48f
                    composer.compose { FilledButton(
                        modifier = discoverModifier, size = buttonHeight.dp, text = discoverText, containerColor = buttonColor,
                        disabledColor = transparent, highlighted = true, indicatorColor = buttonColor, onClick = onDiscover
                    ) }
                    val cartModifier = cameraSelector.fillMaxWidth(1.0f).padding(horizontal = horizontalPadding.dp).cardShadow(
                                elevation.dp, pressedElevation.dp
                            ).testTag(
                            "test_me_go_to_cart_button"
                        )
                    // Unlike Discover, this button is not highlighted, uses PrimaryColor as its
                    // disabled color, and resolves its label inside its own call.
                    composer.compose { FilledButton(
                        modifier = cartModifier,
                        size = buttonHeight.dp,
                        text = stringResource(R.string.beauty_mirror_test_me_cart_confirmation_to_cart_action),
                        disabledColor = buttonColor, highlighted = false, indicatorColor = buttonColor, onClick = onGoToCart
                    ) }
                    composer.compose { Spacer(cameraSelector.height(16f.dp)) }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                val modifier = capture0 as Modifier
                // The new language and the previous one are both NewlyAvailableLanguage values and
                // go to the badge in that order.
                val language = secondCapture as NewlyAvailableLanguage
                val previousLanguage = thirdCapture as NewlyAvailableLanguage

                (p1 as Composer).compose { LocaleScreens.NewLocaleBadge(modifier, language, previousLanguage) }
                Unit
            }
            18 -> {
                // Shows a confirm button that fills the width and is 74 dp tall. Its label comes
                // from the selected language when that language has confirm text, and from the
                // shop_select_confirm string resource otherwise.
                val viewModel = capture0 as TenantSelectionViewModel
                val onPickupPoint = secondCapture as Function0<Unit>
                val uiState = thirdCapture as State<Any?>

                val value = p1 as Composer
                val changedFlags = p2 as Int
                if ((changedFlags and 3) != 2 || !value.skipping) {
                    val buttonModifier = cameraSelector.fillMaxWidth(1.0f).height(74f.dp)
                    // uiState.value is read twice, once for isConfirmEnabled and once for the rest. Both
                    // reads happen in the same pass.
                    val isConfirmEnabled = (uiState.value as TalsaTraUiState).isConfirmEnabled
                    val state = uiState.value as TalsaTraUiState
                    val countryCompanion = DisplayCountry.Companion
                    val selectedLanguage: DisplayLanguage? = state.selectedLanguage
                    var confirmText: String? = if (selectedLanguage != null) selectedLanguage.confirmButtonText else null
                    if (confirmText == null) {
                        // Each path opens a replace group with its own key, so the string resource
                        // is read only inside the fallback group. The other path opens and closes
                        // an empty group.
                        value.startReplaceGroup(1367253743)
                        confirmText = value.compose { stringResource(R.string.shop_select_confirm) } as String
                        value.endReplaceGroup()
                    } else {
                        value.startReplaceGroup(1367252534)
                        value.endReplaceGroup()
                    }
                    // The non-short-circuit `or` makes both changedInstance() and changed() run on
                    // every pass. A change to either input rebuilds onConfirm.
                    val invalidated = value.changedInstance(viewModel) or value.changed(onPickupPoint)
                    var onConfirm = value.rememberedValue()
                    // The check against the empty marker also covers a slot that has no value yet,
                    // on top of the changed checks.
                    if (invalidated || onConfirm === changed) {
                        onConfirm = MultiActionHandler(viewModel, 2, onPickupPoint)
                        value.updateRememberedValue(onConfirm)
                    }
                    // confirmText is not null at this point, because the fallback branch has
                    // assigned the string resource to it.
                    value.compose { CommonScreens.ConfirmButton(buttonModifier, confirmText!!, isConfirmEnabled, onConfirm as Function0<Unit>) }
                } else {
                    value.skipToGroupEnd()
                }

                Unit
            }
            19 -> {
                val modifier = capture0 as Modifier
                val array1 = secondCapture as ProductPrice
                // The price and its display rule go to ProductPriceInfo after the captured
                // Modifier.
                val array2 = thirdCapture as PriceDisplayRule

                (p1 as Composer).compose { ProductPriceInfo(
                    modifier,
                    array1,
                    array2
                ) }
                Unit
            }
            20 -> {
                val scope = capture0 as Modifier
                // The third capture is cast where the call is made and passed as the icon's
                // state-change callback.
                val typedArray2 = secondCapture as WishlistIconState

                (p1 as Composer).compose { Utils.WishlistTransitionIcon(
                    scope,
                    typedArray2,
                    thirdCapture as Function1<WishlistIconState, Unit>
                ) }
                Unit
            }
            21 -> {
                // The inbox detail message is taken from the captured state. f on b_2 receives
                // null first, then the message, then the third capture before the second, then the
                // Composer, and b_2.C(1) last.
                val inboxPagerUiState = capture0 as InboxMessageDetailState
                val typedArray1 = thirdCapture as Function1<ConfigurationAction, Unit>
                val typedArray2 = secondCapture as Function1<Any?, Unit>

                com.google.common.util.concurrent.b_2.f(
                    null,
                    inboxPagerUiState.inboxDetailMessage,
                    typedArray1,
                    typedArray2,
                    p1 as Composer,
                    b_2.C(1)
                )
                Unit
            }
            22 -> {
                // The view model comes first and the Modifier second, the reverse of the order
                // used by branches that take a Modifier as their first capture.
                val connectionStatusViewModel = capture0 as ConnectionStatusViewModel
                val modifier = secondCapture as Modifier
                val onClick = thirdCapture as Function0<Unit>

                (p1 as Composer).compose { NetworkInfoScaffold(connectionStatusViewModel, modifier, onClick) }
                Unit
            }
            else -> {
                // Any index not matched above ends up here. The third capture is passed before the
                // second, so the per-message callback comes ahead of the no-argument one.
                val messageDetail = capture0 as InboxOverviewMessage
                val typedArray2 = thirdCapture as Function1<InboxOverviewMessage, Unit>
                val typedArray1 = secondCapture as Function0<Unit>

                (p1 as Composer).compose { SwipeToDismissMessage(messageDetail, typedArray2, typedArray1) }
                Unit
            }
        }
    }
}
