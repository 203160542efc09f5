/*
 * Supplies composable bodies for menus, an app bar, onboarding, consent, error and inbox screens
 * through one Function3 class whose kind field picks the body. invoke receives a scope, a Composer
 * and an Int flag word. Each branch casts the stored payload, extra and state to the types its
 * kind expects, checks whether composition may be skipped, and otherwise emits its content. The
 * menu kinds build one DropdownMenuItem per entry with a remembered click handler. Kinds 4 and 6
 * emit layout nodes by hand through calls that must be balanced with endNode. Fields of the wrong
 * type fail with ClassCastException at the first cast that does not match.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.common.InboxNavHost
import app.error.ErrorIllustration
import app.error.TaggedCapsText
import app.error.TaggedText
import app.error.ErrorScreenTestTags
import app.inbox.InboxViewModel
import app.lambdas.DispatchingLambda
import app.locale.Country
import app.locale.Language
import app.navigation4.ComposedModifier
import app.navigation4.SemanticsBlock
import app.navigation4.TransparentAppBarConfig
import app.theme2.TypographyStyles
import com.talsarex.main.R
import com.talsarex.main.ui.settings.DevSettingsUiState
import androidx.navigation.NavHostController
import onboarding.OnBoardingUiState
import onboarding.HeaderImage
import onboarding.OnboardingDescription
import onboarding.OnboardingHeaderImage
import onboarding.OnboardingStepsSection
import onboarding.ScreenTitle
import onboarding.OnboardingData
import onboarding.OnboardingDataWithSpecialDataCategoryConsent
import onboarding.OnboardingViewModel
import onboarding.OnBoardingNavigationAction

/**
 * What payload, extra and state mean depends on kind. Kinds 0 to 2 take a list or UI state, a
 * selection callback and a MutableState<Boolean> that each click sets to false. Kind 3 takes an
 * app bar config, a FocusRequester and a click callback. Kind 4 takes OnboardingData, a
 * FocusRequester and a Boolean state. Kind 5 takes consent data, a view model and a UI state. Kind
 * 6 takes a title, test tags and a message. Any other kind takes an inbox view model, a
 * NavHostController and a back callback.
 */
class OnboardingLambda(
    val payload: Any,
    val kind: Int,
    val extra: Any,
    val state: Any
) : Function3<Any, Any, Any, Any> {
    /**
     * Builds a kind 4 instance. The arguments are stored in a different order than they are given:
     * the FocusRequester goes into extra and the visibility state goes into state, which is where
     * the kind 4 branch reads them.
     */
    constructor(data: OnboardingData, visibleState: MutableState<*>, colorTheme: FocusRequester) : this(data, 4, colorTheme, visibleState)

    /**
     * Dispatches on kind and returns Unit on every path. Values of kind outside 0 to 6, including
     * negative ones, reach the inbox branch at the end.
     */
    override fun invoke(scope: Any, composer: Any, flags: Any): Any {
        when (kind) {
            0 -> {
                // payload must be an ArrayList here, while kind 1 accepts any List. Each element
                // is cast to Language only when its item is built, so a foreign element throws
                // after the earlier items have been emitted.
                val countries = payload as ArrayList<*>
                val onSelect = extra as Function1<*, *>
                val selectedState = state as MutableState<*>
                val menuScope = scope as ColumnScope
                val composerImpl = composer as Composer
                val intValue = flags as Int
                var i = 0
                // Masked flags of 16 with a skipping composer skip all items. Any other
                // combination rebuilds every item in list order.
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
                    val size = countries.size
                    while (i < size) {
                        val element = countries[i]
                        i++
                        val language = element as Language
                        // A new handler is built only when a check reports a change or the stored
                        // value is still the Composer.Empty marker. Otherwise the stored handler is reused.
                        val changed = composerImpl.changed(onSelect) or composerImpl.changed(language.ordinal)
                        // Items are not keyed, so each item's stored handler is found by its
                        // position in the loop. If the list is reordered, the ordinal check
                        // reports a change at each moved position and the handler there is
                        // rebuilt.
                        var onClick = composerImpl.rememberedValue()
                        if (changed || onClick === Composer.Empty) {
                            // Kinds 0, 1 and 2 report a Language, a Country and a String name
                            // respectively, then close the menu.
                            onClick = { (onSelect as (Any?) -> Unit)(language); (selectedState as MutableState<Boolean>).value = false }
                            composerImpl.updateRememberedValue(onClick)
                        }
                        // Each row's content is CountryNameContent with kind 0, so the language
                        // label appears without the arrow icon.
                        composerImpl.compose { DropdownMenuItem(onClick as () -> Unit, content = rememberComposableLambda(1441641720, true, CountryNameContent(language, 0)) as @Composable RowScope.() -> Unit) }
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Follows the same pattern as kind 0, but over Country values with the change check on
            // the callback and country.ordinal. The row content is CountryMenuContent kind 0,
            // which shows the italic prompt for the Country.DEFAULT entry and no arrow icon.
            1 -> {
                val countries = payload as List<*>
                val onCountrySelected = extra as Function1<*, *>
                val expandedState = state as MutableState<*>
                val menuScope = scope as ColumnScope
                val composerImpl = composer as Composer
                val intValue = flags as Int
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
                    countries.forEachIndexed { _, element ->
                        val country = element as Country
                        val changed = composerImpl.changed(onCountrySelected) or composerImpl.changed(country.ordinal)
                        var onClick = composerImpl.rememberedValue()
                        if (changed || onClick === Composer.Empty) {
                            onClick = { (onCountrySelected as (Any?) -> Unit)(country); (expandedState as MutableState<Boolean>).value = false }
                            composerImpl.updateRememberedValue(onClick)
                        }
                        composerImpl.compose { DropdownMenuItem(onClick as () -> Unit, content = rememberComposableLambda(-1419481101, true, CountryMenuContent(country, 0)) as @Composable RowScope.() -> Unit) }
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            2 -> {
                val devSettingsUiState = payload as DevSettingsUiState
                val onSelect = extra as Function1<*, *>
                val integerValue = state as MutableState<*>
                val menuScope = scope as ColumnScope
                val composerImpl = composer as Composer
                val intValue = flags as Int
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
                    // availableEnvironments is read as a list of string pairs. The first part is
                    // the value passed to the callback and to the change check, and both parts go
                    // to the row content. A non-String part throws ClassCastException.
                    for (availableEnvironment in devSettingsUiState.availableEnvironments as List<Pair<*, *>>) {
                        val environmentName = availableEnvironment.first as String
                        val environmentLabel = availableEnvironment.second as String
                        val content = composerImpl.compose { rememberComposableLambda(-469831858, true, androidx.compose.foundation.layout.u_2(environmentName, 8, environmentLabel)) } as @Composable () -> Unit
                        // The change key is the name string itself, compared with equals, rather
                        // than an enum ordinal.
                        val changed = composerImpl.changed(onSelect) or composerImpl.changed(environmentName)
                        var onClick = composerImpl.rememberedValue()
                        if (changed || onClick === Composer.Empty) {
                            onClick = { (onSelect as (Any?) -> Unit)(environmentName); (integerValue as MutableState<Boolean>).value = false }
                            composerImpl.updateRememberedValue(onClick)
                        }
                        // This is the Material 3 DropdownMenuItem, which takes the content as its
                        // first argument. Kinds 0 and 1 use the Material 2 item, whose content is
                        // a trailing RowScope lambda.
                        composerImpl.compose { androidx.compose.material3.DropdownMenuItem(content, onClick as () -> Unit) }
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            3 -> {
                val transparentAppBarConfig = payload as TransparentAppBarConfig
                val actionsInnerPadding = transparentAppBarConfig.actionsInnerPadding
                val colorTheme = extra as FocusRequester
                val onClick = state as Function0<*>
                val rowScope = scope as RowScope
                val composerImpl = composer as Composer
                val intValue = flags as Int
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
                    // Both the leading and the trailing spacer use padding resolved for
                    // LayoutDirection.Ltr, whatever the actual layout direction.
                    val ltr = LayoutDirection.Ltr
                    // Example: start 4.dp and end 8.dp give a 4 dp leading spacer and an 8 dp
                    // trailing spacer, even in a right-to-left layout.
                    val startPadding = actionsInnerPadding.calculateLeftPadding(ltr)
                    val companion = Modifier
                    composerImpl.compose { Spacer(companion.width(startPadding)) }
                    // additionalAppBarIcon sits between the leading spacer and the optional close
                    // button, so it always comes before the close icon.
                    composerImpl.compose { transparentAppBarConfig.additionalAppBarIcon() }
                    if (transparentAppBarConfig.showCloseIcon) {
                        // Each branch opens with its own startReplaceGroup key, so the single
                        // endReplaceGroup after the if pairs with either one. Any new branch needs
                        // its own startReplaceGroup call.
                        composerImpl.startReplaceGroup(515675536)
                        val f = 12f
                        // Padding comes before size in the chain, so 12 dp at the start, top and
                        // bottom and 8 dp at the end surround the 24 dp icon area.
                        val sizedModifier = companion.padding(f.dp, f.dp, 8.dp, f.dp).size(24.dp)
                        val testTagClose = transparentAppBarConfig.testTagClose
                        // A null testTagClose gives an empty tag. The composed factory and
                        // focusRequester follow the tag, so focus requested through colorTheme
                        // lands on this close button.
                        val closeModifier = sizedModifier.testTag(testTagClose ?: "").composed(
                            factory = ComposedModifier(transparentAppBarConfig, 1) as @Composable Modifier.() -> Modifier
                        ).focusRequester(colorTheme)
                        // The semantics block is rebuilt only when the check on the config reports
                        // a change or the stored value is the Composer.Empty marker.
                        val changed = composerImpl.changed(transparentAppBarConfig)
                        var semanticsBlock = composerImpl.rememberedValue()
                        if (changed || semanticsBlock === Composer.Empty) {
                            semanticsBlock = SemanticsBlock(transparentAppBarConfig, 1)
                            composerImpl.updateRememberedValue(semanticsBlock)
                        }
                        // semantics is applied with mergeDescendants false. The button's inner
                        // content is DispatchingLambda kind 19, remembered under a fixed key.
                        composerImpl.compose { IconButton(onClick as () -> Unit, closeModifier.semantics(false, semanticsBlock as SemanticsPropertyReceiver.() -> Unit), content = rememberComposableLambda(-716894711, true, DispatchingLambda(transparentAppBarConfig, 19)) as @Composable () -> Unit) }
                    } else {
                        // The empty branch still opens a group with its own key, so showing or
                        // hiding the close icon swaps whole groups instead of reusing the icon's
                        // slots.
                        composerImpl.startReplaceGroup(509218546)
                    }
                    composerImpl.endReplaceGroup()
                    composerImpl.compose { Spacer(companion.width(actionsInnerPadding.calculateRightPadding(ltr))) }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            4 -> {
                // Steps, descriptions and title come from OnboardingData. The layout choice comes
                // from the Boolean in visibleState, which is read again on each pass.
                val data = payload as OnboardingData
                val onboardingSteps = data.onboardingSteps
                val extraDescription = data.extraDescription
                val description = data.description
                val visibleState: State<*> = state as MutableState<*>
                val colorTheme = extra as FocusRequester
                val innerPadding = scope as PaddingValues
                val composerImpl = composer as Composer
                var intValue = flags as Int
                // The flag bits worth 2 and 4 carry the padding's change state. When neither is
                // set, the padding is checked here: 4 is added if it changed and 2 if not. The
                // skip test then masks with 0x13. For example, flags 0x10 with unchanged padding
                // become 0x12, mask to 18 and may skip; with changed padding they become 0x14,
                // mask to 16 and compose.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composerImpl.changed(innerPadding)) 4 else 2
                }
                if ((intValue and 0x13) != 18 || !composerImpl.skipping) {
                    // The scroll state is remembered, so the scroll position survives
                    // recomposition of this body.
                    val scrollState = composerImpl.compose { rememberScrollState() } as androidx.compose.foundation.ScrollState
                    var semanticsBlock = composerImpl.rememberedValue()
                    // There is no change check here, so the semantics block is created once and
                    // then reused on every later pass. It exposes the test tags as resource ids.
                    if (semanticsBlock === Composer.Empty) {
                        semanticsBlock = { receiver: SemanticsPropertyReceiver -> receiver.testTagsAsResourceId = true }
                        composerImpl.updateRememberedValue(semanticsBlock)
                    }
                    val companion = Modifier
                    // The semantics come first, then the scaffold padding, then verticalScroll.
                    // The padding therefore stays outside the scrolling area while the content
                    // inside it scrolls.
                    val scrollModifier = companion.semantics(false, semanticsBlock as SemanticsPropertyReceiver.() -> Unit).padding(innerPadding).verticalScroll(
                        scrollState
                    )
                    val topArrangement = Arrangement.Top
                    val start = Alignment.Start
                    // Outer column node
                    val columnPolicy = composerImpl.compose { columnMeasurePolicy(topArrangement, start) } as MeasurePolicy
                    // Every node here follows the same order: read the hash and local map,
                    // materialize the modifier, call startReusableNode, call createNode or useNode
                    // depending on inserting, then set the policy, local map, hash and modifier.
                    // The row and text columns below repeat this order.
                    val hashCode = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = composerImpl.materialize(scrollModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    // inserting is true on the first composition at this position, and a new
                    // layout node is then created from ComposeUiNode.Constructor. Later passes
                    // reuse the existing node through useNode instead.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composerImpl).set(localMap, setLocalMap)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        Updater<ComposeUiNode>(composerImpl).set(hashCode, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composerImpl).set(materializedModifier, setModifier)
                    // A true value puts the header image and the text column side by side in a
                    // row. A false value stacks the fixed header image above the text column. The
                    // two replace group keys make switching between these layouts replace the
                    // nodes instead of updating them in place.
                    if (visibleState.value as Boolean) {
                        composerImpl.startReplaceGroup(-292296805)
                        val centerVertically = Alignment.CenterVertically
                        val rowModifier = companion.fillMaxWidth(1.0f)
                        // Row with the image beside the text column
                        val rowPolicy = composerImpl.compose { rowMeasurePolicy(Arrangement.Start, centerVertically) } as MeasurePolicy
                        val rowHash = composerImpl.compoundKeyHash.hashCode()
                        val rowLocalMap = composerImpl.currentCompositionLocalMap
                        val materializedRowModifier = composerImpl.materialize(rowModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(rowLocalMap, setLocalMap)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
                            Updater<ComposeUiNode>(composerImpl).set(rowHash, setCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(materializedRowModifier, setModifier)
                        // RowScopeInstance gives access to weight outside a RowScope receiver.
                        // With weight 1 on both, the image and the text column each take half of
                        // the row width, and the text is inset 16 dp inside its half.
                        composerImpl.compose { OnboardingHeaderImage(with(RowScopeInstance) { companion.weight(1.0f) }) }
                        val textColumnModifier = with(RowScopeInstance) { companion.padding(16.dp).weight(1.0f) }
                        val textColumnPolicy = composerImpl.compose { columnMeasurePolicy(topArrangement, start) } as MeasurePolicy
                        val textColumnHash = composerImpl.compoundKeyHash.hashCode()
                        val textColumnLocalMap = composerImpl.currentCompositionLocalMap
                        val materializedTextColumnModifier = composerImpl.materialize(textColumnModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(textColumnPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(textColumnLocalMap, setLocalMap)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != textColumnHash) {
                            Updater<ComposeUiNode>(composerImpl).set(textColumnHash, setCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(materializedTextColumnModifier, setModifier)
                        // In the row layout the title gets no extra modifier. The stacked layout
                        // adds 16 dp of top padding to it instead.
                        composerImpl.compose { ScreenTitle(text = data.title, focusRequester = colorTheme) }
                        composerImpl.compose { OnboardingDescription(description, extraDescription) }
                        composerImpl.compose { OnboardingStepsSection(onboardingSteps) }
                        // The two endNode calls close the text column and then the row, matching
                        // the two startReusableNode calls in this branch. endReplaceGroup closes
                        // the group.
                        composerImpl.endNode()
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(-291366371)
                        // This header uses a fixed drawable and no weight, unlike the row layout's
                        // OnboardingHeaderImage.
                        composerImpl.compose { HeaderImage(imageRes = R.drawable.onboarding_image) }
                        val padding = 16f
                        val textColumnModifier = companion.padding(padding.dp)
                        val textColumnPolicy = composerImpl.compose { columnMeasurePolicy(topArrangement, start) } as MeasurePolicy
                        val textColumnHash = composerImpl.compoundKeyHash.hashCode()
                        val textColumnLocalMap = composerImpl.currentCompositionLocalMap
                        val materializedTextColumnModifier = composerImpl.materialize(textColumnModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(textColumnPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(textColumnLocalMap, setLocalMap)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != textColumnHash) {
                            Updater<ComposeUiNode>(composerImpl).set(textColumnHash, setCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(materializedTextColumnModifier, setModifier)
                        val title = data.title
                        composerImpl.compose { ScreenTitle(companion.padding(top = padding.dp), title, colorTheme) }
                        composerImpl.compose { OnboardingDescription(description, extraDescription) }
                        composerImpl.compose { OnboardingStepsSection(onboardingSteps) }
                        // One endNode closes the text column opened here, and endReplaceGroup
                        // closes the group.
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    }
                    // This closes the outer column. On every path, endNode is called as often as
                    // startReusableNode: three times in the true branch and twice in the false
                    // branch.
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            5 -> {
                // Emits the consent-required note and, unless the current OnBoardingUiState hides
                // it, an underlined link to the privacy settings. Here state must hold an
                // OnBoardingUiState, not the Boolean used by kind 4.
                val data = payload as OnboardingDataWithSpecialDataCategoryConsent
                val consentViewModel = extra as OnboardingViewModel
                val visibleState = state as State<*>
                val bannerScope = scope as ColumnScope
                val composerImpl = composer as Composer
                val intValue = flags as Int
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
                    val companion = Modifier
                    val infoModifier = companion.testTag("onboarding_screen_consent_required_info")
                    composerImpl.compose { Text(data.infoConsentRequiredText, infoModifier, style = TypographyStyles.TextStyle09) }
                    if (!(visibleState.value as OnBoardingUiState).hidePrivacySettingsDeeplink) {
                        composerImpl.startReplaceGroup(1444127866)
                        composerImpl.compose { Spacer(companion.height(8.dp)) }
                        val linkModifier = companion.testTag("onboarding_screen_link_privacy_settings")
                        val goToPrivacySettingsLinkText = data.goToPrivacySettingsLinkText
                        // changedInstance compares the view model by reference, so the handler is
                        // rebuilt only when a different instance arrives. The handler itself is
                        // OnBoardingNavigationAction with kind 2.
                        val changed = composerImpl.changedInstance(consentViewModel)
                        var onClick = composerImpl.rememberedValue()
                        if (changed || onClick === Composer.Empty) {
                            onClick = OnBoardingNavigationAction(consentViewModel, 2)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        // The link reuses TextStyle09 from the note and adds only an underline. It
                        // is marked with Role.Button for accessibility services.
                        composerImpl.compose { Text(goToPrivacySettingsLinkText, linkModifier.clickable(role = Role.Button, onClick = onClick as () -> Unit), style = TypographyStyles.TextStyle09.copy(textDecoration = TextDecoration.Underline)) }
                    } else {
                        // When the link is hidden, the group is still opened with its own key, so
                        // the single endReplaceGroup below always has a group to close.
                        composerImpl.startReplaceGroup(1438476132)
                    }
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            6 -> {
                // Builds the error screen body. The title, message and test tags come from the
                // fields, the scaffold padding arrives as the scope, and the padding flag handling
                // matches kind 4.
                val title = payload as String
                val testTags = extra as ErrorScreenTestTags
                val message = state as String
                val paddingValues = scope as PaddingValues
                val composerImpl = composer as Composer
                var intValue = flags as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composerImpl.changed(paddingValues)) 4 else 2
                }
                if ((intValue and 0x13) != 18 || !composerImpl.skipping) {
                    val companion = Modifier
                    // fillMaxSize comes first, then the scaffold padding, then 16 dp of horizontal
                    // padding. The column therefore fills the screen and its content sits inside
                    // both paddings. Arrangement.Center with CenterHorizontally centres the
                    // children in the remaining area.
                    val columnModifier = companion.fillMaxSize(1.0f).padding(paddingValues).padding(horizontal = 16.dp)
                    val centerHorizontally = Alignment.CenterHorizontally
                    // Centered column node
                    val columnPolicy = composerImpl.compose { columnMeasurePolicy(Arrangement.Center, centerHorizontally) } as MeasurePolicy
                    val hashCode = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = composerImpl.materialize(columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        Updater<ComposeUiNode>(composerImpl).set(hashCode, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materializedModifier, ComposeUiNode.SetModifier)
                    // Children stack as a 128 dp wide illustration, a 32 dp gap, the title, an 8
                    // dp gap and the message. The single endNode after them closes the only node
                    // this branch opens.
                    composerImpl.compose { ErrorIllustration(companion.width(128.dp)) }
                    composerImpl.compose { Spacer(companion.height(32.dp)) }
                    composerImpl.compose { TaggedCapsText(title, testTags.titleText) }
                    composerImpl.compose { Spacer(companion.height(8.dp)) }
                    composerImpl.compose { TaggedText(message, testTags.messageText) }
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                // Every other kind hosts the inbox navigation. The view model, the scaffold
                // padding, the NavHostController held in feedbackViewModel and the back callback
                // are passed straight to InboxNavHost.
                val inboxViewModel = payload as InboxViewModel
                val feedbackViewModel = extra as NavHostController
                val onBack = state as Function0<*>
                val innerPadding = scope as PaddingValues
                val composerImpl = composer as Composer
                var intValue = flags as Int
                // The padding bits are resolved as in kind 4. When the padding check reports a
                // change, the 4 bit rules out skipping and the host is composed again.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composerImpl.changed(innerPadding)) 4 else 2
                }
                if ((intValue and 0x13) != 18 || !composerImpl.skipping) {
                    composerImpl.compose { InboxNavHost(inboxViewModel, innerPadding, feedbackViewModel, onBack as () -> Unit) }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
