package app.ui.compose

import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.p1_2
import androidx.compose.foundation.layout.s1_2
import androidx.compose.foundation.layout.u1_2
import androidx.compose.foundation.layout.y_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.m_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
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
import onboarding.OnBoardingNavigationAction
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
    constructor(data: OnboardingData, visibleState: MutableState<*>, colorTheme: ColorTheme) : this(data, 4, colorTheme, visibleState)

    override fun invoke(scope: Any, composer: Any, flags: Any): Any {
        // Kinds 0 to 6 are handled explicitly. Any other value, including negatives, falls through
        // to the inbox overview branch.
        when (kind) {
            0 -> {
                // Elements are cast to Language, so this list must hold only Language values
                // despite the countries name.
                val countries = payload as ArrayList<*>
                val onSelect = extra as Function1<*, *>
                val selectedState = state as MutableState<*>
                val menuScope = scope as b0_2
                val composerImpl = composer as Composer
                val intValue = flags as Int
                var i = 0
                // Same gate as the other blocks: the second argument is false only when bit 4 is
                // set and bit 0 is clear. Flags 16 gives false and flags 17 gives true.
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
                    val size = countries.size
                    while (i < size) {
                        val element = countries[i]
                        i++
                        val language = element as Language
                        // A new handler is built only when a check reports a change or the stored
                        // value is still the Composer.Empty marker. Otherwise the stored handler is reused.
                        val changed = composerImpl.changed(onSelect) or composerImpl.changed(language.ordinal)
                        var onClick = composerImpl.rememberedValue()
                        if (changed || onClick === Composer.Empty) {
                            // Kinds 0, 1 and 2 build m_2 with 2, 1 and 5, paired with a Language,
                            // a Country and a String name respectively.
                            onClick = m_2(onSelect, 2, language, selectedState)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        // CountryNameContent kind 0 gives a label without the arrow.
                        DropdownMenuItems.item(onClick as Function0<*>, null, false, null, ComposableLambdaFactory.rememberLambda(1441641720, CountryNameContent(language, 0), composerImpl), composerImpl, 196608)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                val countries = payload as List<*>
                val onCountrySelected = extra as Function1<*, *>
                val expandedState = state as MutableState<*>
                val menuScope = scope as b0_2
                val composerImpl = composer as Composer
                val intValue = flags as Int
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
                    // The index is ignored, so list order is menu order.
                    countries.forEachIndexed { _, element ->
                        val country = element as Country
                        val changed = composerImpl.changed(onCountrySelected) or composerImpl.changed(country.ordinal)
                        var onClick = composerImpl.rememberedValue()
                        if (changed || onClick === Composer.Empty) {
                            onClick = m_2(onCountrySelected, 1, country, expandedState)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        // CountryMenuContent kind 0 shows the country label, or the prompt for
                        // Country.DEFAULT, without the arrow.
                        DropdownMenuItems.item(onClick as Function0<*>, null, false, null, ComposableLambdaFactory.rememberLambda(-1419481101, CountryMenuContent(country, 0), composerImpl), composerImpl, 196608)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            2 -> {
                val devSettingsUiState = payload as DevSettingsUiState
                val onSelect = extra as Function1<*, *>
                val integerValue = state as MutableState<*>
                val menuScope = scope as b0_2
                val composerImpl = composer as Composer
                val intValue = flags as Int
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
                    // Each pair's first and second must both be Strings. Any other type throws
                    // ClassCastException at the cast below.
                    for (availableEnvironment in devSettingsUiState.availableEnvironments as List<Pair2<*, *>>) {
                        val environmentName = availableEnvironment.first as String
                        val environmentLabel = availableEnvironment.second as String
                        val content = ComposableLambdaFactory.rememberLambda(-469831858, androidx.compose.foundation.layout.u_2(environmentName, 8, environmentLabel), composerImpl)
                        // Only onSelect and the name are checked, so a changed label alone does
                        // not rebuild the handler.
                        val changed = composerImpl.changed(onSelect) or composerImpl.changed(environmentName)
                        var onClick = composerImpl.rememberedValue()
                        if (changed || onClick === Composer.Empty) {
                            // The handler receives the name, not the label.
                            onClick = m_2(onSelect, 5, environmentName, integerValue)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        MenuItemComponent.item(content, onClick as Function0<*>, null, false, null, null, composerImpl, 6)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            3 -> {
                val transparentAppBarConfig = payload as TransparentAppBarConfig
                val actionsInnerPadding = transparentAppBarConfig.actionsInnerPadding
                val colorTheme = extra as ColorTheme
                val onClick = state as Function0<*>
                val rowScope = scope as s1_2
                val composerImpl = composer as Composer
                val intValue = flags as Int
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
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
                        composerImpl.startReplaceGroup(515675536)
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
                        // a change or the stored value is the Composer.Empty marker.
                        val changed = composerImpl.changed(transparentAppBarConfig)
                        var semanticsBlock = composerImpl.rememberedValue()
                        if (changed || semanticsBlock === Composer.Empty) {
                            semanticsBlock = SemanticsBlock(transparentAppBarConfig, 1)
                            composerImpl.updateRememberedValue(semanticsBlock)
                        }
                        ButtonComponent.iconButton(onClick, PointerInputModifiers.withProperties(closeModifier, false, semanticsBlock as Function1<*, *>), false, null, null, null, ComposableLambdaFactory.rememberLambda(-716894711, DispatchingLambda(transparentAppBarConfig, 19), composerImpl), composerImpl, 1572864, 60)
                    } else {
                        composerImpl.startReplaceGroup(509218546)
                    }
                    composerImpl.endReplaceGroup()
                    c_2.g(composerImpl, u1_2.o(companion, actionsInnerPadding.d(ltr)))
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            4 -> {
                val data = payload as OnboardingData
                val onboardingSteps = data.onboardingSteps
                val extraDescription = data.extraDescription
                val description = data.description
                val visibleState: State<*> = state as MutableState<*>
                val colorTheme = extra as ColorTheme
                val innerPadding = scope as k1_2
                val composerImpl = composer as Composer
                var intValue = flags as Int
                // When bits 1 and 2 are both clear, one of them is filled in from the check on
                // innerPadding: 4 if it reports true, 2 otherwise.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composerImpl.changed(innerPadding)) 4 else 2
                }
                // Mask 0x13 keeps bits 0, 1 and 4, so the second argument is false only for
                // exactly 18. Flags 16 with the check false gives 18, so false. With the check
                // true it gives 20, and 20 and 0x13 = 16, so true.
                if ((intValue and 0x13) != 18 || !composerImpl.skipping) {
                    val scrollState = AppUtils.rememberFeatureController(composerImpl)
                    var semanticsBlock = composerImpl.rememberedValue()
                    // There is no change check here, so the semantics block is created once and
                    // then reused on every later pass.
                    if (semanticsBlock === Composer.Empty) {
                        semanticsBlock = OnboardingSemanticsLambda(4)
                        composerImpl.updateRememberedValue(semanticsBlock)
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
                    val hashCode = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = ComposeModifierFactory.materialize(composerImpl, scrollModifier)
                    val nodeFactory = ComposeNodeCompanion.nodeFactory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeCompanion.setMeasurePolicy
                    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeNodeCompanion.setLocalMap
                    Updater<ComposeUiNode>(composerImpl).set(localMap, setLocalMap)
                    val setCompositeKeyHash = ComposeNodeCompanion.setCompositeKeyHash
                    // The hash is written only when S is set or the stored value differs from it.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        ComposeNodes.updateCompositeKeyHash(hashCode, composerImpl, hashCode, setCompositeKeyHash)
                    }
                    val setModifier = ComposeNodeCompanion.setModifier
                    Updater<ComposeUiNode>(composerImpl).set(materializedModifier, setModifier)
                    // visibleState picks the layout. True places the side image and text column in
                    // a row, and false stacks the top image above the text column.
                    if (visibleState.value as Boolean) {
                        composerImpl.startReplaceGroup(-292296805)
                        val centerVertically = AlignmentCompanion.centerVertically
                        val rowModifier = u1_2.d(companion, 1.0f)
                        // Row with the image beside the text column
                        val rowPolicy = p1_2.a(i_2.a, centerVertically, composerImpl, 48)
                        val rowHash = composerImpl.compoundKeyHash.hashCode()
                        val rowLocalMap = composerImpl.currentCompositionLocalMap
                        val materializedRowModifier = ComposeModifierFactory.materialize(composerImpl, rowModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(rowLocalMap, setLocalMap)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
                            ComposeNodes.updateCompositeKeyHash(rowHash, composerImpl, rowHash, setCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(materializedRowModifier, setModifier)
                        OnboardingComponents.sideImage(s1_2.a(companion, 1.0f), composerImpl, 0)
                        val textColumnModifier = s1_2.a(c_2.w(companion, 16f), 1.0f)
                        val textColumnPolicy = y_2.a(topArrangement, start, composerImpl, 0)
                        val textColumnHash = composerImpl.compoundKeyHash.hashCode()
                        val textColumnLocalMap = composerImpl.currentCompositionLocalMap
                        val materializedTextColumnModifier = ComposeModifierFactory.materialize(composerImpl, textColumnModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(textColumnPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(textColumnLocalMap, setLocalMap)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != textColumnHash) {
                            ComposeNodes.updateCompositeKeyHash(textColumnHash, composerImpl, textColumnHash, setCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(materializedTextColumnModifier, setModifier)
                        OnboardingComponents.title(null, data.title, colorTheme, composerImpl, 384, 1)
                        OnboardingComponents.description(description, extraDescription, composerImpl, 0)
                        OnboardingComponents.steps(onboardingSteps, composerImpl, 0)
                        // The two q(true) calls close the text column and then the row, matching
                        // the two b0 calls in this branch. q(false) closes the X group.
                        composerImpl.endNode()
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(-291366371)
                        OnboardingComponents.image(R.drawable.onboarding_image, 0, composerImpl, null)
                        val padding = 16f
                        val textColumnModifier = c_2.w(companion, padding)
                        val textColumnPolicy = y_2.a(topArrangement, start, composerImpl, 0)
                        val textColumnHash = composerImpl.compoundKeyHash.hashCode()
                        val textColumnLocalMap = composerImpl.currentCompositionLocalMap
                        val materializedTextColumnModifier = ComposeModifierFactory.materialize(composerImpl, textColumnModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(textColumnPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(textColumnLocalMap, setLocalMap)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != textColumnHash) {
                            ComposeNodes.updateCompositeKeyHash(textColumnHash, composerImpl, textColumnHash, setCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(materializedTextColumnModifier, setModifier)
                        val title = data.title
                        OnboardingComponents.title(c_2.A(companion, 0.0f, padding, 0.0f, 0.0f, 13), title, colorTheme, composerImpl, 390, 0)
                        OnboardingComponents.description(description, extraDescription, composerImpl, 0)
                        OnboardingComponents.steps(onboardingSteps, composerImpl, 0)
                        // One q(true) closes the text column opened here, and q(false) closes the
                        // X group.
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    }
                    // This closes the outer column. On every path, q(true) is called as often as
                    // b0: three times in the true branch and twice in the false branch.
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            5 -> {
                val data = payload as OnboardingDataWithSpecialDataCategoryConsent
                val consentViewModel = extra as OnboardingViewModel
                val visibleState = state as State<*>
                val bannerScope = scope as b0_2
                val composerImpl = composer as Composer
                val intValue = flags as Int
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
                    val companion = ModifierCompanion.INSTANCE
                    val infoModifier = androidx.compose.ui.platform.a_2.a(companion, "onboarding_screen_consent_required_info")
                    TextComposable.text(data.infoConsentRequiredText, infoModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, TypographyStyles.TextStyle09, composerImpl, 48, 12582912, 131068)
                    // The 8 spacer and the link appear only when hidePrivacySettingsDeeplink is
                    // false. The state value must be an OnBoardingUiState, or the cast throws.
                    if (!(visibleState.value as OnBoardingUiState).hidePrivacySettingsDeeplink) {
                        composerImpl.startReplaceGroup(1444127866)
                        c_2.g(composerImpl, u1_2.e(companion, 8f))
                        val linkModifier = androidx.compose.ui.platform.a_2.a(companion, "onboarding_screen_link_privacy_settings")
                        val goToPrivacySettingsLinkText = data.goToPrivacySettingsLinkText
                        // This handler is keyed only on consentViewModel.
                        val changed = composerImpl.changedInstance(consentViewModel)
                        var onClick = composerImpl.rememberedValue()
                        if (changed || onClick === Composer.Empty) {
                            onClick = OnBoardingNavigationAction(consentViewModel, 2)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        androidx.camera.core.d_2.e(linkModifier, goToPrivacySettingsLinkText, 0L, null, onClick as Function0<*>, composerImpl, 6, 12)
                    } else {
                        composerImpl.startReplaceGroup(1438476132)
                    }
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            6 -> {
                val title = payload as String
                val testTags = extra as ErrorScreenTestTags
                val message = state as String
                val paddingValues = scope as k1_2
                val composerImpl = composer as Composer
                var intValue = flags as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composerImpl.changed(paddingValues)) 4 else 2
                }
                // Same flag completion and 0x13 gate as kind 4: exactly 18 gives false.
                if ((intValue and 0x13) != 18 || !composerImpl.skipping) {
                    val companion = ModifierCompanion.INSTANCE
                    val columnModifier = c_2.y(c_2.v(u1_2.c(companion, 1.0f), paddingValues), 16f, 0.0f, 2)
                    val centerHorizontally = AlignmentCompanion.centerHorizontally
                    // Centered column node
                    val columnPolicy = y_2.a(i_2.e, centerHorizontally, composerImpl, 54)
                    val hashCode = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = ComposeModifierFactory.materialize(composerImpl, columnModifier)
                    val nodeFactory = ComposeNodeCompanion.nodeFactory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, ComposeNodeCompanion.setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeNodeCompanion.setLocalMap)
                    val setCompositeKeyHash = ComposeNodeCompanion.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        ComposeNodes.updateCompositeKeyHash(hashCode, composerImpl, hashCode, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materializedModifier, ComposeNodeCompanion.setModifier)
                    // The order is fixed: illustration sized 128, spacer 32, upper-case title,
                    // spacer 8, then message.
                    ErrorIllustration.show(u1_2.o(companion, 128f), composerImpl, 6)
                    c_2.g(composerImpl, u1_2.e(companion, 32f))
                    ErrorComponents.showUpperCaseText(0, composerImpl, title, testTags.titleText, null)
                    c_2.g(composerImpl, u1_2.e(companion, 8f))
                    ErrorComponents.showText(0, composerImpl, message, testTags.messageText, null)
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val inboxViewModel = payload as InboxViewModel
                val feedbackViewModel = extra as FeedbackViewModel
                val onBack = state as Function0<*>
                val innerPadding = scope as k1_2
                val composerImpl = composer as Composer
                var intValue = flags as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composerImpl.changed(innerPadding)) 4 else 2
                }
                // Same flag completion and 0x13 gate as kind 4.
                if ((intValue and 0x13) != 18 || !composerImpl.skipping) {
                    // Shifting left by 3 and masking with 0x70 moves bits 1 to 3 into bits 4 to 6.
                    // A filled-in 4 becomes 32, a 2 becomes 16, and all other bits are dropped.
                    OverviewScreen.content(inboxViewModel, innerPadding, feedbackViewModel, onBack, composerImpl, (intValue shl 3) and 0x70)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        return UnitValue.INSTANCE
    }
}
