/*
 * Packs several three-argument function bodies into one Function3, where the kind passed at
 * construction picks the branch that invoke runs and first and second hold the values that branch
 * needs. Most branches are composable bodies. They take a Composer and a changed-flags Int in the
 * second and third arguments, decide from those flags whether to skip, remember callbacks across
 * recompositions, and emit layout nodes by hand. The remaining branches handle a pointer drag
 * (kind 0), choose a pager snap bound (kind 3) and apply a typeface span (kind 5). Every kind
 * above 10 falls through to the swipe-item branch.
 */
package app.gesture

import actions.ActionLambda
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.runtime.State
import app.topbar.d6_2
import com.talsarex.main.R
import com.talsarex.main.ui.settings.SettingsContent
import com.talsarex.main.ui.settings.SettingsLambda
import com.talsarex.main.ui.settings.SettingsUiState
import com.talsarex.main.ui.settings.SettingsViewModel
import effects.EffectLambda
import icons.StatusIcon
import listcontent.ListContentLambda
import listscreen.ListScreenState
import onboarding.OnboardingLambda
import onboarding.OnboardingSheetContent
import onboarding.OnboardingSheetState
import onboarding.OnboardingTexts
import onboarding.OnboardingViewModel
import sectionitems.SectionItem
import sections.SectionContent
import sections.SectionState
import app.ui.compose2.SemanticsLambda
import sylarex.LoadingPage
import sylarex.SkinErrorPage
import status.StatusType
import swipe.SwipeItem
import swipecontent.SwipeItemContent
import theme.AppColors
import theme.AppTypography
import y1.g4_2
import kotlin.math.abs
import kotlin.math.min
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection

/**
 * Several three-argument lambda bodies in one class; [kind] selects the body,
 * [first] and [second] are the captured values.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambda2(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Fixes kind 4, the success-banner body. The first function runs at the end of each invoke of
     * that body, and the second is handed to the remembered effect.
     */
    constructor(first: () -> Unit, second: () -> Unit) : this(first, 4, second)
    /**
     * Kind 11 has no branch of its own, so invoke reaches the else branch, which casts first to
     * SwipeItem and second to a one-argument function.
     */
    constructor(first: SwipeItem, second: (Any?) -> Unit) : this(first, 11, second)

    /**
     * Returns Unit from every branch except kind 3, which returns the chosen Float bound. The
     * casts are unchecked, so arguments of the wrong type for the current kind throw
     * ClassCastException at the cast.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val node = first as c1.f0_2
                val velocityTracker = second as k3.e_2
                val down = o as j3.r_2
                val change = o1 as j3.r_2
                val offset = o2 as x2.a_2
                // Y is reset on every call, even when the predicate below rejects the event and
                // nothing else happens.
                node.Y = 0L
                // Everything below runs only when the node's predicate returns true for the down
                // change. Otherwise the call resets Y and returns Unit.
                if (node.u.b(down) as Boolean) {
                    // X keeps the creation and the launch below to a single run. While X stays
                    // true, later accepted events go straight to the tracking and send steps.
                    if (!node.X) {
                        if (node.x == null) {
                            // Creates x only if it is still null, so an existing instance is kept
                            // when X has been cleared but x has not.
                            node.x = ft.b_2.a(Int.MAX_VALUE, 6, null)
                        }
                        node.X = true
                        ez.a0_2.y(node.B0(), null, c1.e0_2(node, null), 3)
                    }
                    // The velocity tracker gets the down change on every accepted event, not only
                    // the first, before the delta is computed.
                    e00.l_2.f(velocityTracker, down, 0L)
                    // The delta is derived from the change's position field and the offset passed
                    // as the third argument, then wrapped and sent through x.
                    val delta = x2.a_2.d(change.c, offset.a)
                    val channel = node.x
                    // x is read again into a local, so the send is skipped rather than failing if
                    // the property is null at this point.
                    if (channel != null) {
                        channel.t(c1.p_2(delta))
                    }
                }
                return Unit
            }
            1 -> {
                val viewModel = first as SettingsViewModel
                val uiState = second as State<Any?>
                val innerPadding = o as androidx.compose.foundation.layout.k1_2
                val composer = o1 as androidx.compose.runtime.Composer
                var changedFlags = o2 as Int
                // Under Compose's changed-flag convention, bits 1 and 2 being zero means the
                // caller did not say whether innerPadding changed. The composer is then asked,
                // giving 4 for changed and 2 for unchanged.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(innerPadding)) 4 else 2)
                }
                // Skips only when the masked bits equal 18 and the composer allows skipping. For
                // example, flags 16 with unchanged padding become 18, and 18 and 0x13 is 18, so
                // the body is skipped. Flags 0 with unchanged padding become 2, and 2 is not 18,
                // so the body always runs.
                if ((changedFlags and 0x13) != 18 || !composer.skipping) {
                    val modifier = androidx.compose.foundation.layout.c_2.v(Modifier, innerPadding)
                    val value = uiState.value as SettingsUiState
                    val changed = composer.changedInstance(viewModel)
                    var callback = composer.rememberedValue()
                    // The callback is rebuilt only when the view model instance changed or the
                    // slot is still empty. Otherwise SettingsContent gets the same remembered
                    // instance on each recomposition.
                    if (changed || callback === androidx.compose.runtime.Composer.Empty) {
                        callback = SettingsLambda(viewModel, 4)
                        composer.updateRememberedValue(callback)
                    }
                    SettingsContent(modifier, value, callback as (Any?) -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val modifier = first as Modifier
                val content = second as n2.c_2
                val composer = o1 as androidx.compose.runtime.Composer
                // Each hand-emitted node follows the same order: read the policy, the key hash and
                // the locals, start a reusable node, then set the policy, the locals, the hash and
                // the modifier, run the children and end the node. startReusableNode and endNode
                // must stay paired.
                val measurePolicy = androidx.compose.foundation.layout.y_2.a(
                    androidx.compose.foundation.layout.i_2.c,
                    r2.c_2.p, composer, 0
                )
                // The compound key hash and the local map are read before the node starts, so they
                // describe this position in the composition.
                val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
                val localMap = composer.currentCompositionLocalMap
                val materialized = r2.a_2.c(composer, modifier)
                val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                composer.startReusableNode()
                // When inserting, a new node is created. On recomposition, the existing node is
                // reused and only the setters below update it.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The key hash is written on first insertion, or when the remembered value no
                // longer matches the current hash.
                if (composer.inserting || composer.rememberedValue() != hashCode) {
                    np.a_2.w(hashCode, composer, hashCode, setHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                // content runs between startReusableNode and endNode, so whatever it emits becomes
                // children of this node.
                content.invoke(composer, 0)
                composer.endNode()
                return Unit
            }
            3 -> {
                // Picks the snap target bound from the fling velocity and the current page offset
                val pagerState: i1.a0_2 = first as i1.c_2
                val layoutDirection = second as LayoutDirection
                val velocity = o as Float
                var lowerBound = o1 as Float
                val upperBound = o2 as Float
                // isForward starts from the helper's reading of the velocity. It is then inverted
                // for a non-vertical orientation under a right-to-left layout, so forward still
                // follows the content order.
                var isForward = xa.e_2.r(pagerState, velocity)
                val orientation = pagerState.l().e
                val vertical = c1.a1_2.Vertical
                var direction = 0
                if (orientation != vertical && layoutDirection != LayoutDirection.Ltr) {
                    isForward = !isForward
                }
                val pageSize = pagerState.l().b
                // A zero page size would make the float division give Infinity or NaN, so the
                // fraction is pinned to 0.
                val offsetFraction: Float = if (pageSize == 0) {
                    0.0f
                } else {
                    xa.e_2.f(pagerState) / pageSize
                }
                // toInt truncates toward zero. For example, 2.7 gives 0.7 and -1.3 gives -0.3, so
                // the fractional part keeps the sign of the offset.
                val fractionalPart = offsetFraction - offsetFraction.toInt()
                val density = pagerState.q
                // A speed at or above the converted threshold counts as a fling: direction becomes
                // 1 for positive velocity and 2 for negative. A slower speed leaves direction at
                // 0.
                if (!(abs(velocity) < density.d0(d1.k.a))) {
                    direction = if (velocity > 0.0f) 1 else 2
                }
                if (direction == 0) {
                    // With no fling, there are three tests in order. If more than half a page is
                    // passed, the bound follows isForward. If the offset reaches the ratio of
                    // min(converted distance, n()/2) to n(), it goes against isForward. Otherwise
                    // the bound with the smaller magnitude wins. For example, offset 0.7 with
                    // isForward true returns upperBound.
                    val useUpper = if (abs(fractionalPart) > 0.5f) {
                        isForward
                    } else if (abs(offsetFraction) >= abs(min(pagerState.q.d0(i1.d0_2.a), pagerState.n() / 2.0f) / pagerState.n())) {
                        !isForward
                    } else {
                        // This is reached only when the fraction is at most 0.5 and the offset is
                        // below the ratio. For example, lower -50 and upper 150 keep -50, and a
                        // tie picks upper.
                        !(abs(lowerBound) < abs(upperBound))
                    }
                    if (useUpper) {
                        lowerBound = upperBound
                    }
                } else if (direction != 1) {
                    if (direction != 2) {
                        lowerBound = 0.0f
                    }
                } else {
                    lowerBound = upperBound
                }
                // lowerBound now holds whichever bound was chosen, since the chosen upper value is
                // copied into it above.
                return lowerBound
            }
            4 -> {
                val onShown = first as () -> Unit
                val onFinished = second as () -> Unit
                val composer = o1 as androidx.compose.runtime.Composer
                // The loading skin page is emitted before the banner box, as a sibling at this
                // level rather than inside it.
                SkinErrorPage(null, LoadingPage, composer, 48, 1)
                val modifierCompanion = Modifier
                val fillMaxSize = androidx.compose.foundation.layout.u1_2.c(modifierCompanion, 1.0f)
                val backgroundColor = y2.p_2.i
                val rectangleShape = y2.h0_2.a
                // The box fills both dimensions and paints the background with the rectangle shape
                // before the row is placed inside it.
                val boxModifier = androidx.compose.foundation.layout.c_2.s(
                    androidx.compose.foundation.a_2.a(fillMaxSize, backgroundColor, rectangleShape)
                )
                val boxPolicy = androidx.compose.foundation.layout.o_2.d(r2.c_2.a, false)
                val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
                val localMap = composer.currentCompositionLocalMap
                val materialized = r2.a_2.c(composer, boxModifier)
                val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, setLocals)
                val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hashCode) {
                    np.a_2.w(hashCode, composer, hashCode, setHash)
                }
                val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, setModifier)
                val fillMaxWidth = androidx.compose.foundation.layout.u1_2.d(modifierCompanion, 1.0f)
                val padding = 16f
                // Padding of 16 is applied on both sides of the background. The outer padding
                // leaves a margin around the coloured area, and the inner padding keeps the row's
                // content off its edges.
                val rowModifier = androidx.compose.foundation.layout.c_2.w(
                    androidx.compose.foundation.a_2.a(
                        androidx.compose.foundation.layout.c_2.w(fillMaxWidth, padding),
                        AppColors.successBackground, rectangleShape
                    ), padding
                )
                val rowAlignment = r2.c_2.k
                val alignedRow = androidx.compose.foundation.layout.t_2.a.a(rowModifier, rowAlignment)
                val verticalAlignment = r2.c_2.n
                val rowPolicy = androidx.compose.foundation.layout.p1_2.a(
                    androidx.compose.foundation.layout.i_2.a,
                    verticalAlignment, composer, 48
                )
                val rowHashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
                val rowLocalMap = composer.currentCompositionLocalMap
                val rowMaterialized = r2.a_2.c(composer, alignedRow)
                // The row reuses the box's constructor and setters but takes its own hash, locals
                // and modifier. It starts after the box node is open, so it is the box's child.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowLocalMap, setLocals)
                if (composer.inserting || composer.rememberedValue() != rowHashCode) {
                    np.a_2.w(rowHashCode, composer, rowHashCode, setHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                val status = StatusType.Success
                val iconModifier = androidx.compose.foundation.layout.u1_2.k(
                    androidx.compose.ui.platform.a_2.a(modifierCompanion, "skin-analysis-scan-finished-image-success"), 24f
                )
                // The icon semantics lambda has no key. It is created only while the slot is empty
                // and then kept for the life of this composition position. The text semantics
                // below works the same way.
                var iconSemantics = composer.rememberedValue()
                val emptyMarker = androidx.compose.runtime.Composer.Empty
                if (iconSemantics === emptyMarker) {
                    iconSemantics = SemanticsLambda(14)
                    composer.updateRememberedValue(iconSemantics)
                }
                // The icon is tagged for tests and sized to 24 before the semantics modifier is
                // applied.
                StatusIcon(x3.m_2.b(iconModifier, false, iconSemantics as (Any?) -> Unit), status, 0L, composer, 48)
                // An 8-wide spacer separates the icon from the text inside the row.
                androidx.compose.foundation.layout.c_2.g(composer, androidx.compose.foundation.layout.u1_2.o(modifierCompanion, 8f))
                var textSemantics = composer.rememberedValue()
                if (textSemantics === emptyMarker) {
                    textSemantics = SemanticsLambda(15)
                    composer.updateRememberedValue(textSemantics)
                }
                val textModifier = x3.m_2.b(modifierCompanion, false, textSemantics as (Any?) -> Unit)
                val text = pa.p_2.h0(R.string.skin_analysis_analysis_successful_redirecting, composer)
                val textStyle = AppTypography.bannerText
                g4_2.b(text, textModifier, AppColors.successText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528)
                val changed = composer.changed(onFinished)
                var effect = composer.rememberedValue()
                // The effect block is rebuilt when onFinished changes. Unit is passed as the
                // effect's key argument.
                if (changed || effect === emptyMarker) {
                    effect = EffectLambda(onFinished, null, 24)
                    composer.updateRememberedValue(effect)
                }
                val effectBlock = effect as suspend (Any?) -> Unit
                val unit = Unit
                androidx.compose.runtime.b_2.f(composer, unit, effectBlock)
                // The two endNode calls close the row and then the box, matching the two
                // startReusableNode calls above.
                composer.endNode()
                composer.endNode()
                // onShown runs on every invoke of this body during composition, not from the
                // effect.
                onShown.invoke()
                return unit
            }
            5 -> {
                val spannable = first as Spannable
                val intrinsics = second as androidx.sqlite.db.framework.a_2
                val spanStyle = o as a4.e0_2
                val start = o1 as Int
                val end = o2 as Int
                val fontFamily = spanStyle.f
                val spanWeight = spanStyle.c
                // Missing span attributes fall back to a default weight, style value 0 and
                // synthesis value 65535 before the typeface lookup.
                val fontWeight = if (spanWeight == null) e4.t_2.i else spanWeight
                val fontStyle = spanStyle.d
                val fontStyleValue = if (fontStyle != null) fontStyle.a else 0
                val fontSynthesis = spanStyle.e
                val fontSynthesisValue = if (fontSynthesis != null) fontSynthesis.a else 65535
                val paragraphIntrinsics = intrinsics.e as i4.c_2
                val result = (paragraphIntrinsics.h as e4.k).b(fontFamily, fontWeight, fontStyleValue, fontSynthesisValue)
                val typeface: Typeface
                // A result of type e0_2 already carries its Typeface. Any other result is combined
                // with the previously stored value, which then replaces m. So each such span
                // changes the state used by the next resolution.
                if (result !is e4.e0_2) {
                    val previous = paragraphIntrinsics.m
                    val resolved = xa.k(result, previous)
                    paragraphIntrinsics.m = resolved
                    typeface = resolved.g as Typeface
                } else {
                    typeface = result.a as Typeface
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                // start to end is not covered by the span.
                spannable.setSpan(d4.b_2(typeface, 1), start, end, 33)
                return Unit
            }
            6 -> {
                val sheetState = first as OnboardingSheetState
                val onDismiss = second as () -> Unit
                val composer = o1 as androidx.compose.runtime.Composer
                val changedFlags = o2 as Int
                // Skips when bit 4 is set, bit 0 is clear and the composer can skip. For example,
                // flags 16 skip, while 17 or 0 always run the body.
                if ((changedFlags and 0x11) != 16 || !composer.skipping) {
                    val changed = composer.changed(onDismiss)
                    var callback = composer.rememberedValue()
                    // The dismiss wrapper is rebuilt only when onDismiss changes, so the sheet
                    // content keeps a stable callback between recompositions.
                    if (changed || callback === androidx.compose.runtime.Composer.Empty) {
                        callback = ActionLambda(2, onDismiss)
                        composer.updateRememberedValue(callback)
                    }
                    OnboardingSheetContent(sheetState, callback as () -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val texts = first as OnboardingTexts
                val viewModel = second as OnboardingViewModel
                val composer = o1 as androidx.compose.runtime.Composer
                val changedFlags = o2 as Int
                if ((changedFlags and 0x11) != 16 || !composer.skipping) {
                    val modifierCompanion = Modifier
                    val warningModifier = androidx.compose.ui.platform.a_2.a(modifierCompanion, "onboarding_screen_consent_missing_warning")
                    // The warning text carries a test tag and the warning typography. It is
                    // separated from the link below by an 8-unit spacer.
                    d6_2.b(texts.warningText, warningModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, AppTypography.warningText, composer, 48, 12582912, 131068)
                    androidx.compose.foundation.layout.c_2.g(composer, androidx.compose.foundation.layout.u1_2.e(modifierCompanion, 8f))
                    val linkModifier = androidx.compose.ui.platform.a_2.a(modifierCompanion, "onboarding_screen_link_privacy_settings")
                    val linkText = texts.linkText
                    val changed = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    // The link's click handler is keyed on the view model instance, matching the
                    // settings branch's use of changedInstance.
                    if (changed || onClick === androidx.compose.runtime.Composer.Empty) {
                        onClick = OnboardingLambda(viewModel, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    androidx.camera.core.d_2.e(linkModifier, linkText, 0L, null, onClick as () -> Unit, composer, 6, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val sectionState = first as SectionState
                val sectionItem = second as SectionItem
                val composer = o1 as androidx.compose.runtime.Composer
                // This branch checks no flags, so SectionContent is called on every invoke.
                SectionContent(sectionState, sectionItem, null, composer, 0)
                return Unit
            }
            9 -> {
                val onBack = first as () -> Unit
                val content = second as n2.c_2
                val contentPadding = o as androidx.compose.foundation.layout.k1_2
                val composer = o1 as androidx.compose.runtime.Composer
                var changedFlags = o2 as Int
                // Same padding check as the settings branch: flags 16 with unchanged padding reach
                // 18 and can be skipped.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(contentPadding)) 4 else 2)
                }
                if ((changedFlags and 0x13) != 18 || !composer.skipping) {
                    // The back-handler wrapper is remembered, keyed on onBack, and passed to the
                    // call below before the box is emitted.
                    val changed = composer.changed(onBack)
                    var callback = composer.rememberedValue()
                    if (changed || callback === androidx.compose.runtime.Composer.Empty) {
                        callback = ActionLambda(11, onBack)
                        composer.updateRememberedValue(callback)
                    }
                    n00.b_2.E(false, callback as () -> Unit, composer, 0, 1)
                    // The content padding is applied first, then the fill of 1.0 and the
                    // background, so the coloured area starts inside the padding.
                    val boxModifier = androidx.compose.foundation.layout.c_2.s(
                        androidx.compose.foundation.a_2.a(
                            androidx.compose.foundation.layout.u1_2.c(
                                androidx.compose.foundation.layout.c_2.v(Modifier, contentPadding), 1.0f
                            ), y2.p_2.c, y2.h0_2.a
                        )
                    )
                    val boxPolicy = androidx.compose.foundation.layout.o_2.d(r2.c_2.a, false)
                    val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = r2.a_2.c(composer, boxModifier)
                    val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        np.a_2.w(hashCode, composer, hashCode, setHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // content runs inside the box node with a receiver value and flags 6, so its
                    // output becomes the box's children.
                    content.invoke(androidx.compose.foundation.layout.t_2.a, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val items = first as List<*>
                val screenState = second as ListScreenState
                val composer = o1 as androidx.compose.runtime.Composer
                val changedFlags = o2 as Int
                if ((changedFlags and 0x11) != 16 || !composer.skipping) {
                    // The first argument is true only when items has at least one element, so an
                    // empty list passes false and the list content does not show.
                    androidx.compose.animation.b_2.d(
                        !items.isEmpty(), null, null, null, null,
                        n2.d_2.e(-1744465963, ListContentLambda(screenState, 10), composer), composer, 196608, 30
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val item = first as SwipeItem
                val onDismiss = second as (Any?) -> Unit
                val composer = o1 as androidx.compose.runtime.Composer
                val changedFlags = o2 as Int
                if ((changedFlags and 0x11) != 16 || !composer.skipping) {
                    // The swipe item and its one-argument dismiss callback go straight to
                    // SwipeItemContent unless the flags allow a skip.
                    SwipeItemContent(item, onDismiss, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
