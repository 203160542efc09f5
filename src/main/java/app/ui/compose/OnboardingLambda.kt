package app.ui.compose

import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.p1_2
import androidx.compose.foundation.layout.s1_2
import androidx.compose.foundation.layout.u1_2
import androidx.compose.foundation.layout.y_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.b_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.v2_2
import app.common.OverviewScreen
import app.error.ErrorComponents
import app.error.ErrorScreenTestTags
import app.inbox.InboxViewModel
import app.lambdas.DispatchingLambda
import app.locale.Country
import app.locale.Language
import app.navigation4.ComposedModifier
import app.navigation4.SemanticsBlock
import app.navigation4.TransparentAppBarConfig
import app.theme2.TypographyStyles
import app.topbar.ButtonComponent
import app.topbar.MenuItemComponent
import app.topbar.TextComposable
import app.util2.AppUtils
import com.talsarex.main.R
import com.talsarex.main.ui.settings.DevSettingsUiState
import composables.ComposableLambdaFactory
import composenode.ComposeNodeCompanion
import core.Pair2
import core.UnitValue
import direction.Direction
import feedback.FeedbackViewModel
import focus.ColorTheme
import functions.Function0
import functions.Function1
import functions.Function3
import illustrations.ErrorIllustration
import material.DropdownMenuItems
import modifiers.AlignmentCompanion
import modifiers.ComposeModifierFactory
import modifiers.ModifierCompanion
import nodeutil.ComposeNodes
import onboarding.OnBoardingUiState
import onboarding.OnboardingComponents
import onboarding.OnboardingData
import onboarding.OnboardingDataWithSpecialDataCategoryConsent
import onboarding.OnboardingSemanticsLambda
import onboarding.OnboardingViewModel
import onboarding.OnboardingViewModelAction
import semantics.PointerInputModifiers

/**
 * One class serves several composable blocks. kind picks the block and decides how payload, extra
 * and state are cast. A mismatched pairing fails with ClassCastException only when invoke runs,
 * not at construction.
 */
class OnboardingLambda(
    val payload: Any,
    val kind: Int,
    val extra: Any,
    val state: Any
) : Function3<Any, Any, Any, Any> {
    /**
     * The order changes here: colorTheme becomes extra and visibleState becomes state, matching
     * the casts in kind 4.
     */
    constructor(data: OnboardingData, visibleState: a1_2<*>, colorTheme: ColorTheme) : this(data, 4, colorTheme, visibleState)

    override fun invoke(scope: Any, composer: Any, flags: Any): Any {
        // Kinds 0 to 6 are handled explicitly. Any other value, including negatives, falls through
        // to the inbox overview branch.
        when (kind) {
            0 -> {
                // Elements are cast to Language, so this list must hold only Language values
                // despite the countries name.
                val countries = payload as ArrayList<*>
                val onSelect = extra as Function1<*, *>
                val selectedState = state as a1_2<*>
                val menuScope = scope as b0_2
                val composerImpl = composer as s_2
                val intValue = flags as Int
                var i = 0
                // Same gate as the other blocks: the second argument is false only when bit 4 is
                // set and bit 0 is clear. Flags 16 gives false and flags 17 gives true.
                if (composerImpl.O(intValue and 1, (intValue and 0x11) != 16)) {
                    val size = countries.size
                    while (i < size) {
                        val element = countries[i]
                        i++
                        val language = element as Language
                        // A new handler is built only when a check reports a change or the stored
                        // value is still the l_2.a marker. Otherwise the stored handler is reused.
                        val changed = composerImpl.f(onSelect) or composerImpl.d(language.ordinal)
                        var onClick = composerImpl.L()
                        if (changed || onClick === l_2.a) {
                            // Kinds 0, 1 and 2 build m_2 with 2, 1 and 5, paired with a Language,
                            // a Country and a String name respectively.
                            onClick = m_2(onSelect, 2, language, selectedState)
                            composerImpl.i0(onClick)
                        }
                        // CountryNameContent kind 0 gives a label without the arrow.
                        DropdownMenuItems.item(onClick as Function0<*>, null, false, null, ComposableLambdaFactory.rememberLambda(1441641720, CountryNameContent(language, 0), composerImpl), composerImpl, 196608)
                    }
                } else {
                    com.talsarex.main.R()
                }
            }
            1 -> {
                val countries = payload as List<*>
                val onCountrySelected = extra as Function1<*, *>
                val expandedState = state as a1_2<*>
                val menuScope = scope as b0_2
                val composerImpl = composer as s_2
                val intValue = flags as Int
                if (composerImpl.O(intValue and 1, (intValue and 0x11) != 16)) {
                    // The index is ignored, so list order is menu order.
                    countries.forEachIndexed { _, element ->
                        val country = element as Country
                        val changed = composerImpl.f(onCountrySelected) or composerImpl.d(country.ordinal)
                        var onClick = composerImpl.L()
                        if (changed || onClick === l_2.a) {
                            onClick = m_2(onCountrySelected, 1, country, expandedState)
                            composerImpl.i0(onClick)
                        }
                        // CountryMenuContent kind 0 shows the country label, or the prompt for
                        // Country.DEFAULT, without the arrow.
                        DropdownMenuItems.item(onClick as Function0<*>, null, false, null, ComposableLambdaFactory.rememberLambda(-1419481101, CountryMenuContent(country, 0), composerImpl), composerImpl, 196608)
                    }
                } else {
                    com.talsarex.main.R()
                }
            }
            2 -> {
                val devSettingsUiState = payload as DevSettingsUiState
                val onSelect = extra as Function1<*, *>
                val integerValue = state as a1_2<*>
                val menuScope = scope as b0_2
                val composerImpl = composer as s_2
                val intValue = flags as Int
                if (composerImpl.O(intValue and 1, (intValue and 0x11) != 16)) {
                    // Each pair's first and second must both be Strings. Any other type throws
                    // ClassCastException at the cast below.
                    for (availableEnvironment in devSettingsUiState.availableEnvironments as List<Pair2<*, *>>) {
                        val environmentName = availableEnvironment.first as String
                        val environmentLabel = availableEnvironment.second as String
                        val content = ComposableLambdaFactory.rememberLambda(-469831858, androidx.compose.foundation.layout.u_2(environmentName, 8, environmentLabel), composerImpl)
                        // Only onSelect and the name are checked, so a changed label alone does
                        // not rebuild the handler.
                        val changed = composerImpl.f(onSelect) or composerImpl.f(environmentName)
                        var onClick = composerImpl.L()
                        if (changed || onClick === l_2.a) {
                            // The handler receives the name, not the label.
                            onClick = m_2(onSelect, 5, environmentName, integerValue)
                            composerImpl.i0(onClick)
                        }
                        MenuItemComponent.item(content, onClick as Function0<*>, null, false, null, null, composerImpl, 6)
                    }
                } else {
                    com.talsarex.main.R()
                }
            }
            3 -> {
                val transparentAppBarConfig = payload as TransparentAppBarConfig
                val actionsInnerPadding = transparentAppBarConfig.actionsInnerPadding
                val colorTheme = extra as ColorTheme
                val onClick = state as Function0<*>
                val rowScope = scope as s1_2
                val composerImpl = composer as s_2
                val intValue = flags as Int
                if (composerImpl.O(intValue and 1, (intValue and 0x11) != 16)) {
                    // Both the leading and the trailing spacer use padding resolved for
                    // Direction.Ltr, whatever the actual layout direction.
                    val ltr = Direction.Ltr
                    val startPadding = actionsInnerPadding.b(ltr)
                    val companion = ModifierCompanion.INSTANCE
                    c_2.g(composerImpl, u1_2.o(companion, startPadding))
                    // The additional icon is always emitted before the close button.
                    transparentAppBarConfig.additionalAppBarIcon.invoke(composerImpl, 0)
                    if (transparentAppBarConfig.showCloseIcon) {
                        // Each branch opens with its own X key, so the single q(false) after the
                        // if pairs with either one. Any new branch needs its own X call.
                        composerImpl.X(515675536)
                        val f = 12f
                        val sizedModifier = u1_2.k(c_2.z(companion, f, f, 8f, f), 24f)
                        val testTagClose = transparentAppBarConfig.testTagClose
                        // A null testTagClose falls back to an empty tag string.
                        val closeModifier = androidx.compose.ui.focus.a_2.b(
                            ComposeModifierFactory.composed(
                                androidx.compose.ui.platform.a_2.a(sizedModifier, testTagClose ?: ""),
                                ComposedModifier(transparentAppBarConfig, 1)
                            ),
                            colorTheme
                        )
                        // The semantics block is rebuilt only when the check on the config reports
                        // a change or the stored value is the l_2.a marker.
                        val changed = composerImpl.f(transparentAppBarConfig)
                        var semanticsBlock = composerImpl.L()
                        if (changed || semanticsBlock === l_2.a) {
                            semanticsBlock = SemanticsBlock(transparentAppBarConfig, 1)
                            composerImpl.i0(semanticsBlock)
                        }
                        ButtonComponent.iconButton(onClick, PointerInputModifiers.withProperties(closeModifier, false, semanticsBlock as Function1<*, *>), false, null, null, null, ComposableLambdaFactory.rememberLambda(-716894711, DispatchingLambda(transparentAppBarConfig, 19), composerImpl), composerImpl, 1572864, 60)
                    } else {
                        composerImpl.X(509218546)
                    }
                    composerImpl.q(false)
                    c_2.g(composerImpl, u1_2.o(companion, actionsInnerPadding.d(ltr)))
                } else {
                    com.talsarex.main.R()
                }
            }
            4 -> {
                val data = payload as OnboardingData
                val onboardingSteps = data.onboardingSteps
                val extraDescription = data.extraDescription
                val description = data.description
                val visibleState: v2_2<*> = state as a1_2<*>
                val colorTheme = extra as ColorTheme
                val innerPadding = scope as k1_2
                val composerImpl = composer as s_2
                var intValue = flags as Int
                // When bits 1 and 2 are both clear, one of them is filled in from the check on
                // innerPadding: 4 if it reports true, 2 otherwise.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composerImpl.f(innerPadding)) 4 else 2
                }
                // Mask 0x13 keeps bits 0, 1 and 4, so the second argument is false only for
                // exactly 18. Flags 16 with the check false gives 18, so false. With the check
                // true it gives 20, and 20 and 0x13 = 16, so true.
                if (composerImpl.O(intValue and 1, (intValue and 0x13) != 18)) {
                    val scrollState = AppUtils.rememberFeatureController(composerImpl)
                    var semanticsBlock = composerImpl.L()
                    // There is no change check here, so the semantics block is created once and
                    // then reused on every later pass.
                    if (semanticsBlock === l_2.a) {
                        semanticsBlock = OnboardingSemanticsLambda(4)
                        composerImpl.i0(semanticsBlock)
                    }
                    val companion = ModifierCompanion.INSTANCE
                    val scrollModifier = AppUtils.verticalScroll(
                        c_2.v(PointerInputModifiers.withProperties(companion, false, semanticsBlock as Function1<*, *>), innerPadding),
                        scrollState
                    )
                    val topArrangement = i_2.c
                    val start = AlignmentCompanion.start
                    // Outer column node
                    val columnPolicy = y_2.a(topArrangement, start, composerImpl, 0)
                    // Every node here follows the same order: read the hash and local map,
                    // materialize the modifier, call b0, call k or l0 depending on S, then set the
                    // policy, local map, hash and modifier. The row and text columns below repeat
                    // this order.
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = ComposeModifierFactory.materialize(composerImpl, scrollModifier)
                    val nodeFactory = ComposeNodeCompanion.nodeFactory
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy = ComposeNodeCompanion.setMeasurePolicy
                    b_2.z(composerImpl, columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeNodeCompanion.setLocalMap
                    b_2.z(composerImpl, localMap, setLocalMap)
                    val setCompositeKeyHash = ComposeNodeCompanion.setCompositeKeyHash
                    // The hash is written only when S is set or the stored value differs from it.
                    if (composerImpl.S || composerImpl.L() != hashCode) {
                        ComposeNodes.updateCompositeKeyHash(hashCode, composerImpl, hashCode, setCompositeKeyHash)
                    }
                    val setModifier = ComposeNodeCompanion.setModifier
                    b_2.z(composerImpl, materializedModifier, setModifier)
                    // visibleState picks the layout. True places the side image and text column in
                    // a row, and false stacks the top image above the text column.
                    if (visibleState.value as Boolean) {
                        composerImpl.X(-292296805)
                        val centerVertically = AlignmentCompanion.centerVertically
                        val rowModifier = u1_2.d(companion, 1.0f)
                        // Row with the image beside the text column
                        val rowPolicy = p1_2.a(i_2.a, centerVertically, composerImpl, 48)
                        val rowHash = composerImpl.T.hashCode()
                        val rowLocalMap = composerImpl.l()
                        val materializedRowModifier = ComposeModifierFactory.materialize(composerImpl, rowModifier)
                        composerImpl.b0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.l0()
                        }
                        b_2.z(composerImpl, rowPolicy, setMeasurePolicy)
                        b_2.z(composerImpl, rowLocalMap, setLocalMap)
                        if (composerImpl.S || composerImpl.L() != rowHash) {
                            ComposeNodes.updateCompositeKeyHash(rowHash, composerImpl, rowHash, setCompositeKeyHash)
                        }
                        b_2.z(composerImpl, materializedRowModifier, setModifier)
                        OnboardingComponents.sideImage(s1_2.a(companion, 1.0f), composerImpl, 0)
                        val textColumnModifier = s1_2.a(c_2.w(companion, 16f), 1.0f)
                        val textColumnPolicy = y_2.a(topArrangement, start, composerImpl, 0)
                        val textColumnHash = composerImpl.T.hashCode()
                        val textColumnLocalMap = composerImpl.l()
                        val materializedTextColumnModifier = ComposeModifierFactory.materialize(composerImpl, textColumnModifier)
                        composerImpl.b0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.l0()
                        }
                        b_2.z(composerImpl, textColumnPolicy, setMeasurePolicy)
                        b_2.z(composerImpl, textColumnLocalMap, setLocalMap)
                        if (composerImpl.S || composerImpl.L() != textColumnHash) {
                            ComposeNodes.updateCompositeKeyHash(textColumnHash, composerImpl, textColumnHash, setCompositeKeyHash)
                        }
                        b_2.z(composerImpl, materializedTextColumnModifier, setModifier)
                        OnboardingComponents.title(null, data.title, colorTheme, composerImpl, 384, 1)
                        OnboardingComponents.description(description, extraDescription, composerImpl, 0)
                        OnboardingComponents.steps(onboardingSteps, composerImpl, 0)
                        // The two q(true) calls close the text column and then the row, matching
                        // the two b0 calls in this branch. q(false) closes the X group.
                        composerImpl.q(true)
                        composerImpl.q(true)
                        composerImpl.q(false)
                    } else {
                        composerImpl.X(-291366371)
                        OnboardingComponents.image(R.drawable.onboarding_image, 0, composerImpl, null)
                        val padding = 16f
                        val textColumnModifier = c_2.w(companion, padding)
                        val textColumnPolicy = y_2.a(topArrangement, start, composerImpl, 0)
                        val textColumnHash = composerImpl.T.hashCode()
                        val textColumnLocalMap = composerImpl.l()
                        val materializedTextColumnModifier = ComposeModifierFactory.materialize(composerImpl, textColumnModifier)
                        composerImpl.b0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.l0()
                        }
                        b_2.z(composerImpl, textColumnPolicy, setMeasurePolicy)
                        b_2.z(composerImpl, textColumnLocalMap, setLocalMap)
                        if (composerImpl.S || composerImpl.L() != textColumnHash) {
                            ComposeNodes.updateCompositeKeyHash(textColumnHash, composerImpl, textColumnHash, setCompositeKeyHash)
                        }
                        b_2.z(composerImpl, materializedTextColumnModifier, setModifier)
                        val title = data.title
                        OnboardingComponents.title(c_2.A(companion, 0.0f, padding, 0.0f, 0.0f, 13), title, colorTheme, composerImpl, 390, 0)
                        OnboardingComponents.description(description, extraDescription, composerImpl, 0)
                        OnboardingComponents.steps(onboardingSteps, composerImpl, 0)
                        // One q(true) closes the text column opened here, and q(false) closes the
                        // X group.
                        composerImpl.q(true)
                        composerImpl.q(false)
                    }
                    // This closes the outer column. On every path, q(true) is called as often as
                    // b0: three times in the true branch and twice in the false branch.
                    composerImpl.q(true)
                } else {
                    com.talsarex.main.R()
                }
            }
            5 -> {
                val data = payload as OnboardingDataWithSpecialDataCategoryConsent
                val consentViewModel = extra as OnboardingViewModel
                val visibleState = state as v2_2<*>
                val bannerScope = scope as b0_2
                val composerImpl = composer as s_2
                val intValue = flags as Int
                if (composerImpl.O(intValue and 1, (intValue and 0x11) != 16)) {
                    val companion = ModifierCompanion.INSTANCE
                    val infoModifier = androidx.compose.ui.platform.a_2.a(companion, "onboarding_screen_consent_required_info")
                    TextComposable.text(data.infoConsentRequiredText, infoModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, TypographyStyles.TextStyle09, composerImpl, 48, 12582912, 131068)
                    // The 8 spacer and the link appear only when hidePrivacySettingsDeeplink is
                    // false. The state value must be an OnBoardingUiState, or the cast throws.
                    if (!(visibleState.value as OnBoardingUiState).hidePrivacySettingsDeeplink) {
                        composerImpl.X(1444127866)
                        c_2.g(composerImpl, u1_2.e(companion, 8f))
                        val linkModifier = androidx.compose.ui.platform.a_2.a(companion, "onboarding_screen_link_privacy_settings")
                        val goToPrivacySettingsLinkText = data.goToPrivacySettingsLinkText
                        // This handler is keyed only on consentViewModel.
                        val changed = composerImpl.h(consentViewModel)
                        var onClick = composerImpl.L()
                        if (changed || onClick === l_2.a) {
                            onClick = OnboardingViewModelAction(consentViewModel, 2)
                            composerImpl.i0(onClick)
                        }
                        androidx.camera.core.d_2.e(linkModifier, goToPrivacySettingsLinkText, 0L, null, onClick as Function0<*>, composerImpl, 6, 12)
                    } else {
                        composerImpl.X(1438476132)
                    }
                    composerImpl.q(false)
                } else {
                    com.talsarex.main.R()
                }
            }
            6 -> {
                val title = payload as String
                val testTags = extra as ErrorScreenTestTags
                val message = state as String
                val paddingValues = scope as k1_2
                val composerImpl = composer as s_2
                var intValue = flags as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composerImpl.f(paddingValues)) 4 else 2
                }
                // Same flag completion and 0x13 gate as kind 4: exactly 18 gives false.
                if (composerImpl.O(intValue and 1, (intValue and 0x13) != 18)) {
                    val companion = ModifierCompanion.INSTANCE
                    val columnModifier = c_2.y(c_2.v(u1_2.c(companion, 1.0f), paddingValues), 16f, 0.0f, 2)
                    val centerHorizontally = AlignmentCompanion.centerHorizontally
                    // Centered column node
                    val columnPolicy = y_2.a(i_2.e, centerHorizontally, composerImpl, 54)
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = ComposeModifierFactory.materialize(composerImpl, columnModifier)
                    val nodeFactory = ComposeNodeCompanion.nodeFactory
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    b_2.z(composerImpl, columnPolicy, ComposeNodeCompanion.setMeasurePolicy)
                    b_2.z(composerImpl, localMap, ComposeNodeCompanion.setLocalMap)
                    val setCompositeKeyHash = ComposeNodeCompanion.setCompositeKeyHash
                    if (composerImpl.S || composerImpl.L() != hashCode) {
                        ComposeNodes.updateCompositeKeyHash(hashCode, composerImpl, hashCode, setCompositeKeyHash)
                    }
                    b_2.z(composerImpl, materializedModifier, ComposeNodeCompanion.setModifier)
                    // The order is fixed: illustration sized 128, spacer 32, upper-case title,
                    // spacer 8, then message.
                    ErrorIllustration.show(u1_2.o(companion, 128f), composerImpl, 6)
                    c_2.g(composerImpl, u1_2.e(companion, 32f))
                    ErrorComponents.showUpperCaseText(0, composerImpl, title, testTags.titleText, null)
                    c_2.g(composerImpl, u1_2.e(companion, 8f))
                    ErrorComponents.showText(0, composerImpl, message, testTags.messageText, null)
                    composerImpl.q(true)
                } else {
                    com.talsarex.main.R()
                }
            }
            else -> {
                val inboxViewModel = payload as InboxViewModel
                val feedbackViewModel = extra as FeedbackViewModel
                val onBack = state as Function0<*>
                val innerPadding = scope as k1_2
                val composerImpl = composer as s_2
                var intValue = flags as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composerImpl.f(innerPadding)) 4 else 2
                }
                // Same flag completion and 0x13 gate as kind 4.
                if (composerImpl.O(intValue and 1, (intValue and 0x13) != 18)) {
                    // Shifting left by 3 and masking with 0x70 moves bits 1 to 3 into bits 4 to 6.
                    // A filled-in 4 becomes 32, a 2 becomes 16, and all other bits are dropped.
                    OverviewScreen.content(inboxViewModel, innerPadding, feedbackViewModel, onBack, composerImpl, (intValue shl 3) and 0x70)
                } else {
                    com.talsarex.main.R()
                }
            }
        }
        return UnitValue.INSTANCE
    }
}
