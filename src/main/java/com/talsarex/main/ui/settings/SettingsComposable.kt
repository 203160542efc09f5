/*
 * Bundles several composable bodies for the settings screen, dialogs, onboarding and an inbox item
 * into one function object, with kind choosing which body runs when it is invoked. Each secondary
 * constructor fixes a kind and stores its arguments in five slots, in an order that invoke reads
 * back by casting, so a constructor and its branch must change together. Most branches ask the
 * composer whether to run, emit their UI inside invokeComposable, and otherwise skip to the group
 * end. Kind 2 and the fallback branch call their composable directly, without that check. Kinds 1
 * and 3 keep lambdas in the composer's remembered slots and rebuild them when their inputs change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.talsarex.main.ui.settings

import app.ui.compose.invokeComposable
import app.scanner2.ChainedSearchAction
import app.accessibility.AdaptiveContentConfig
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.talsarex.scanner.data.ProductSearchFailure
import app.coroutines.DialogButtonSpec
import androidx.compose.runtime.Composable
import app.coroutines.ProductScannerDialogs
import app.coroutines.InputDialogConfirmSpec
import app.coroutines.InputValidationSpec
import app.inbox.ui3.SwipeableMessageItem
import app.inbox3.InboxOverviewMessage
import onboarding.OnBoardingUiState
import onboarding.OnboardingData
import onboarding.StartFeatureButton
import style.SettingsStyle
import app.theme.AppTypography
import com.talsarex.main.ui.settings.SettingsViewModel
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Text
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import app.skin.screen.NavigationHandlers

// Composable lambda bodies; [kind] selects which body runs.
class SettingsComposable private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?
) : (Composer?, Int) -> Unit {

    /**
     * Kind 4 puts the exception, the refreshing flag and the optional close action in slots one to
     * three, and the retry and dismiss buttons in slots four and five, matching the casts in
     * branch 4.
     */
    constructor(
        exception: ProductSearchFailure,
        isRefreshing: androidx.compose.runtime.MutableState<*>,
        onRetry: DialogButtonSpec,
        onDismiss: DialogButtonSpec?,
        onClose: ChainedSearchAction?
    ) : this(4, exception, isRefreshing, onClose, onRetry, onDismiss)

    /**
     * Kind 3 stores onEvent in slot two, ahead of the two states, so the slot order differs from
     * the parameter order; branch 3 reads the slots back in this layout.
     */
    constructor(
        dialogData: InputValidationSpec?,
        locationRequestReason: MutableState<*>,
        messageState: MutableState<*>,
        actions: InputDialogConfirmSpec,
        onEvent: (Any?) -> Unit
    ) : this(3, dialogData, onEvent, locationRequestReason, messageState, actions)

    /**
     * Takes the kind last and keeps the five values in slot order, for branches whose arguments
     * need no reordering.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        kind: Int
    ) : this(kind, first, second, third, fourth, fifth)

    // The extra Int only distinguishes this overload.
    constructor(
        first: Any?,
        third: Any?,
        second: (Any?) -> Unit,
        fourth: Any?,
        fifth: Any?,
        marker: Int,
        kind: Int
    ) : this(kind, first, second, third, fourth, fifth)

    /**
     * Kind 5 stores onLoginClick in slot three and the focus requester in slot four, the reverse
     * of their parameter order.
     */
    constructor(
        state: OnboardingData,
        config: AdaptiveContentConfig,
        focusRequester: FocusRequester,
        onLoginClick: () -> Unit,
        formState: MutableState<*>
    ) : this(5, state, config, onLoginClick, focusRequester, formState)

    /**
     * The branch is chosen by kind alone, so any kind other than 0 to 5 falls through to the inbox
     * item branch; changed carries the caller's change bits, which the checking branches pass to
     * shouldExecute.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        when (kind) {
            0 -> {
                val viewModel = first as SettingsViewModel
                val onEvent = second as (Any?) -> Unit
                val onBack = third as () -> Unit
                val onNavigateToCategory = fourth as () -> Unit
                val screenState = fifth as SettingsScreenState
                // composer is nullable in the signature, but every branch asserts it is non-null,
                // so invoking with null throws a NullPointerException.
                val composer1 = composer!!
                // The first argument is true unless the low two bits of changed equal 2;
                // shouldExecute combines it with the low bit to decide whether the body runs, and
                // when it returns false the group is skipped.
                if (composer1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    invokeComposable(composer1) {
                    // The Koin route's NavigationEffects: the view model's navigation events go to
                    // these callbacks (close -> onBack, start activity -> onEvent, consent overlay ->
                    // onNavigateToCategory).
                    NavigationEffects(viewModel.navigator, onEvent, onBack, onNavigateToCategory)
                    // The flow is collected only while the lifecycle is at least started, and
                    // reading uiState.value inside the bar and content lambdas ties their
                    // recomposition to it.
                    val uiState = screenState.uiState.collectAsStateWithLifecycle()
                    val fillModifier = Modifier.fillMaxSize(1.0f)
                    // Padding by the system bars keeps the scaffold clear of the status and
                    // navigation bars.
                    val insetsModifier = fillModifier.windowInsetsPadding(WindowInsets.systemBars)
                    // As on the app's other screen roots, test tags are exposed as resource ids.
                    Scaffold(
                        modifier = insetsModifier.semantics(mergeDescendants = false) { testTagsAsResourceId = true }
                            .testTag("settings_screen"),
                        topBar = { SettingsTopBar(onBack) },
                        // The app info stays pinned below the list, as in SettingsRoute.
                        bottomBar = { AppInfo(uiState = uiState.value) },
                        content = { SettingsScreen(Modifier.padding(it), uiState.value, screenState.onEvent) },
                    )
                    }
                } else {
                    composer1.skipToGroupEnd()
                }
            }
            1 -> {
                // description may be null; that case still opens and closes an empty replace
                // group, so the composer finds a group at this position either way.
                val description = first as String?
                val locationInfoHeaderStyle = second as SettingsStyle
                val focusRequester = third as FocusRequester
                val semanticsLabel = fourth as String
                val expanded = fifth as MutableState<Boolean>
                val composer1 = composer!!
                if (composer1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (description == null) {
                        composer1.startReplaceGroup(-228945580)
                        composer1.endReplaceGroup()
                    } else {
                        composer1.startReplaceGroup(-228945579)
                        val paddedModifier = Modifier.padding(top = 4.dp)
                        // A style without a description gets the empty string as its test tag.
                        val taggedModifier = paddedModifier.testTag(locationInfoHeaderStyle.description ?: "")
                        val focusModifier: Modifier
                        // When expanded, the text can take focus and can be focused through
                        // focusRequester; when collapsed it only observes focus changes through a
                        // remembered callback.
                        if (expanded.value) {
                            composer1.startReplaceGroup(210077447)
                            composer1.endReplaceGroup()
                            focusModifier = Modifier.focusRequester(focusRequester).focusable()
                        } else {
                            composer1.startReplaceGroup(210273212)
                            // The callback is created on first composition, when the slot holds
                            // Composer.Empty, and the same instance is reused afterwards.
                            var focusCallback = composer1.rememberedValue()
                            if (focusCallback === Composer.Empty) {
                                // The callback captures nothing, so it takes no action of its own.
                                focusCallback = { _: FocusState -> }
                                composer1.updateRememberedValue(focusCallback)
                            }
                            focusModifier = Modifier.onFocusChanged(focusCallback as (FocusState) -> Unit)
                            composer1.endReplaceGroup()
                        }
                        val combinedModifier = taggedModifier.then(focusModifier)
                        // The checks are joined with or rather than ||, so every changed call runs
                        // and records its input even when an earlier one already reported a
                        // change.
                        val textChanged = composer1.changed(locationInfoHeaderStyle) or
                            composer1.changed(semanticsLabel) or
                            composer1.changed(description)
                        var semanticsProperties = composer1.rememberedValue()
                        // The semantics lambda is rebuilt when the style, label or description
                        // changes, so the content description follows semanticsLabel; on first
                        // composition the slot is empty and the lambda is built.
                        if (textChanged || semanticsProperties === Composer.Empty) {
                            semanticsProperties = { receiver: SemanticsPropertyReceiver -> receiver.contentDescription = semanticsLabel }
                            composer1.updateRememberedValue(semanticsProperties)
                        }
                        val textModifier = combinedModifier.semantics(false, semanticsProperties as SemanticsPropertyReceiver.() -> Unit)
                        invokeComposable(composer1) { Text(
                            description,
                            textModifier,
                            locationInfoHeaderStyle.color,
                            textAlign = TextAlign.Center,
                            style = AppTypography.caption,
                        ) }
                        // Closes the replace group opened for the non-null description.
                        composer1.endReplaceGroup()
                    }
                } else {
                    composer1.skipToGroupEnd()
                }
            }
            2 -> {
                // Restart lambda: re-invokes the composable on recomposition.
                val controller = first as NavHostController
                // content comes from slot three and onEvent from slot two, so the values are
                // passed on as controller, content, onEvent, header, items.
                val content = third
                val onEvent = second as (Any?) -> Unit
                val header = fourth as NavigationHandlers
                val items = fifth
                // Unlike most branches, this one makes no shouldExecute check and hands the
                // composer on directly.
                com.google.common.util.concurrent.a_2.j(
                    controller,
                    content,
                    onEvent,
                    header,
                    items,
                    composer!!,
                    androidx.compose.runtime.b_2.C(1)
                )
            }
            3 -> {
                val dialogData = first as InputValidationSpec?
                val locationRequestReason = third as MutableState<Boolean>
                val messageState = fourth as MutableState<*>
                val actions = fifth as InputDialogConfirmSpec
                val onEvent = second as (Any?) -> Unit
                val composer1 = composer!!
                if (composer1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val it = Modifier.padding(end = 8.dp)
                    // The permission flag is read at composition time, outside the remembered
                    // click action, so each recomposition passes its current value to the button.
                    val needsPermission = locationRequestReason.value
                    // Joined with or, not ||, so each changed call records its input; a change in
                    // any of the four rebuilds the click action, because the action captures all
                    // of them.
                    val inputsChanged = composer1.changed(messageState) or
                        composer1.changed(actions) or
                        composer1.changed(onEvent) or
                        composer1.changed(dialogData)
                    var onClick = composer1.rememberedValue()
                    if (inputsChanged || onClick === Composer.Empty) {
                        // On click, the current text is transformed if dialogData gives a
                        // transform and is then validated. With no dialogData, "hi" goes unchanged
                        // to actions.onClick(actions.mapper("hi")). If validate returns false or
                        // null, onEvent(true) is sent instead of submitting.
                        val clickAction = { val text = messageState.value as String; val input = dialogData?.transform?.invoke(text) ?: text; if (dialogData == null || dialogData.validate(input) == true) actions.onClick(actions.mapper(input)) else onEvent(true); Unit }
                        composer1.updateRememberedValue(clickAction)
                        onClick = clickAction
                    }
                    invokeComposable(composer1) { ProductScannerDialogs.SendButton(it, needsPermission, onClick as () -> Unit) }
                } else {
                    composer1.skipToGroupEnd()
                }
            }
            4 -> {
                val exception = first as ProductSearchFailure
                val isRefreshing = second as androidx.compose.runtime.MutableState<*>
                val onRetry = fourth as DialogButtonSpec
                val onDismiss = fifth as DialogButtonSpec?
                val onClose = third as (() -> Any?)?
                val composer1 = composer!!
                if (composer1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The error resource id and the refreshing flag are read when this branch
                    // composes, so the dialog is recomposed with their current values.
                    val it = exception.errorResId
                    val v = isRefreshing.value as Boolean
                    // The close action is wrapped, so a null onClose makes closing do nothing. The
                    // dialog call always runs, and whether it shows comes from isVisible.
                    invokeComposable(composer1) { ProductScannerDialogs.InfoDialog(Modifier, null, it, onRetry, onDismiss, { onClose?.invoke() }, bodyTextStyle = app.theme2.TypographyStyles.TextStyle08, containerColor = androidx.compose.ui.graphics.Color.Black, isVisible = v) }
                } else {
                    composer1.skipToGroupEnd()
                }
            }
            5 -> {
                val state = first as OnboardingData
                val config = second as AdaptiveContentConfig
                val focusRequester = fourth as FocusRequester
                val onLoginClick = third as () -> Unit
                // The constructor takes a MutableState, but this branch only reads the value, so a
                // cast to State is enough.
                val formState = fifth as State<*>
                val composer1 = composer!!
                if (composer1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // formState.value is read inside the content, so a change in the consent state
                    // recomposes the button. The button is compact as the layout is (in landscape).
                    invokeComposable(composer1) { Column(
                        modifier = Modifier.navigationBarsPadding(),
                        verticalArrangement = Arrangement.Top,
                        content = {
                            StartFeatureButton(
                                Modifier.focusRequester(focusRequester),
                                state.primaryButtonText,
                                onLoginClick,
                                config.isCompact,
                                (formState.value as OnBoardingUiState).continueButtonIsEnabled,
                            )
                        }
                    ) }
                } else {
                    composer1.skipToGroupEnd()
                }
            }
            else -> {
                // Restart lambda: re-invokes the composable on recomposition.
                val modifier = first as Modifier
                // Slot three holds the message and slot two the first handler, so the arguments
                // are passed in the order the item expects.
                val inboxState = third as InboxOverviewMessage
                val primaryHandler = second as (Any?) -> Unit
                val secondaryHandler = fourth as (Any?) -> Unit
                val tertiaryHandler = fifth as (Any?) -> Unit
                // There is no shouldExecute check here, so the item is composed on every
                // invocation.
                invokeComposable(composer!!) { SwipeableMessageItem(
                    modifier,
                    inboxState,
                    primaryHandler,
                    secondaryHandler,
                    tertiaryHandler,
                ) }
            }
        }
    }
}
