@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.talsarex.main.ui.settings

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
import onboarding.OnboardingContent
import onboarding.OnboardingFormState
import style.SettingsStyle
import app.theme.AppTypography
import com.talsarex.main.ui.settings.SettingsViewModel
import androidx.navigation.NavHostController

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
     * onClose goes into the third slot and onRetry and onDismiss into the fourth and fifth, the
     * slots kind 4 reads them from.
     */
    constructor(
        exception: ProductSearchFailure,
        isRefreshing: androidx.compose.runtime.MutableState<*>,
        onRetry: DialogButtonSpec,
        onDismiss: DialogButtonSpec?,
        onClose: ChainedSearchAction?
    ) : this(4, exception, isRefreshing, onClose, onRetry, onDismiss)

    /**
     * onEvent is stored second and the two states third and fourth, matching the reads in kind 3.
     */
    constructor(
        dialogData: InputValidationSpec?,
        locationRequestReason: MutableState<*>,
        messageState: MutableState<*>,
        actions: InputDialogConfirmSpec,
        onEvent: (Any?) -> Unit
    ) : this(3, dialogData, onEvent, locationRequestReason, messageState, actions)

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
     * onLoginClick is stored third and focusRequester fourth, the slots kind 5 reads them from.
     */
    constructor(
        state: OnBoardingUiState,
        config: AdaptiveContentConfig,
        focusRequester: FocusRequester,
        onLoginClick: () -> Unit,
        formState: MutableState<*>
    ) : this(5, state, config, onLoginClick, focusRequester, formState)

    override fun invoke(composer: Composer?, changed: Int) {
        when (kind) {
            0 -> {
                val viewModel = first as SettingsViewModel
                val onEvent = second as (Any?) -> Unit
                val onBack = third as () -> Unit
                val onNavigateToCategory = fourth as () -> Unit
                val screenState = fifth as SettingsScreenState
                val composer1 = composer!!
                // The low two bits of changed equal 2 only when no argument changed; the composer
                // may then skip, and the else branch jumps to the group end.
                if (composer1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    SettingsScreen(0, composer1, viewModel, onBack, onNavigateToCategory, onEvent)
                    val uiState = pa.p_2.K(screenState.uiState, composer1)
                    val fillModifier = androidx.compose.foundation.layout.u1_2.c(Modifier, 1.0f)
                    val insetsModifier = androidx.compose.foundation.layout.c_2.F(
                        fillModifier,
                        androidx.compose.foundation.layout.b_2.e(composer1).g
                    )
                    // Composer.Empty marks the first composition; with no keys checked, the same
                    // semantics lambda is reused on every later pass.
                    var semanticsProperties = composer1.rememberedValue()
                    if (semanticsProperties === Composer.Empty) {
                        semanticsProperties = a4.c0_2(24)
                        composer1.updateRememberedValue(semanticsProperties)
                    }
                    c2.c4_2.a(
                        x3.m_2.b(insetsModifier, false, semanticsProperties as (Any?) -> Unit)
                            .testTag("settings_screen"),
                        n2.d_2.e(310057824, SettingsTopBar(onBack), composer1),
                        n2.d_2.e(-364008961, SettingsStateContent(uiState, 2), composer1),
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        null,
                        n2.d_2.e(-863686795, c1.y_2(screenState, 1, uiState), composer1),
                        composer1,
                        805306800,
                        504
                    )
                } else {
                    // Skipping keeps the previously emitted content unchanged.
                    composer1.skipToGroupEnd()
                }
            }
            1 -> {
                val description = first as String?
                val locationInfoHeaderStyle = second as SettingsStyle
                val focusRequester = third as FocusRequester
                val semanticsLabel = fourth as String
                val expanded = fifth as MutableState<Boolean>
                val composer1 = composer!!
                if (composer1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The two branches use different group keys, so switching between null and
                    // non-null replaces the group instead of reusing its slots.
                    if (description == null) {
                        composer1.startReplaceGroup(-228945580)
                        composer1.endReplaceGroup()
                    } else {
                        composer1.startReplaceGroup(-228945579)
                        val paddedModifier = Modifier.padding(top = 4.dp)
                        // A style without a description gets an empty test tag.
                        val taggedModifier = paddedModifier.testTag(locationInfoHeaderStyle.description ?: "")
                        val focusModifier: Modifier
                        // While expanded, the focus requester is attached; otherwise a remembered
                        // focus callback is used instead.
                        if (expanded.value) {
                            // This empty group keeps group keys distinct between the two focus
                            // branches.
                            composer1.startReplaceGroup(210077447)
                            composer1.endReplaceGroup()
                            focusModifier = androidx.compose.foundation.a_2.i(
                                Modifier.focusRequester(focusRequester),
                                3
                            )
                        } else {
                            composer1.startReplaceGroup(210273212)
                            var focusCallback = composer1.rememberedValue()
                            if (focusCallback === Composer.Empty) {
                                focusCallback = e4.w_2(8)
                                composer1.updateRememberedValue(focusCallback)
                            }
                            focusModifier = androidx.compose.ui.focus.a_2.a(Modifier, focusCallback as (Any?) -> Unit)
                            composer1.endReplaceGroup()
                        }
                        val combinedModifier = taggedModifier.then(focusModifier)
                        // Non-short-circuit or makes every changed call run; each one consumes a
                        // slot, so skipping one would misalign later remembered reads.
                        val textChanged = composer1.changed(locationInfoHeaderStyle) or
                            composer1.changed(semanticsLabel) or
                            composer1.changed(description)
                        var semanticsProperties = composer1.rememberedValue()
                        // Semantics are rebuilt only when the style, label or description changed,
                        // or on first composition.
                        if (textChanged || semanticsProperties === Composer.Empty) {
                            semanticsProperties = c1.g_2(locationInfoHeaderStyle, 10, semanticsLabel, description)
                            composer1.updateRememberedValue(semanticsProperties)
                        }
                        val textModifier = x3.m_2.b(combinedModifier, false, semanticsProperties as (Any?) -> Unit)
                        c2.d6_2.b(
                            description,
                            textModifier,
                            locationInfoHeaderStyle.color,
                            0L,
                            null,
                            0L,
                            l4.k(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            AppTypography.caption,
                            composer1,
                            0,
                            12582912,
                            130040
                        )
                        // Closes the group opened for the non-null description.
                        composer1.endReplaceGroup()
                    }
                } else {
                    composer1.skipToGroupEnd()
                }
            }
            2 -> {
                // Restart lambda: re-invokes the composable on recomposition.
                val controller = first as NavHostController
                val content = third as ok.i_2
                val onEvent = second as (Any?) -> Unit
                val header = fourth as fk.a_2
                val items = fifth as fk.h_2
                // Unlike the other kinds, no skip check is made here; the call always re-invokes
                // the composable.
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
                    val needsPermission = locationRequestReason.value
                    // Non-short-circuit or keeps every changed call, and its slot, in use on each
                    // pass.
                    val inputsChanged = composer1.changed(messageState) or
                        composer1.changed(actions) or
                        composer1.changed(onEvent) or
                        composer1.changed(dialogData)
                    var onClick = composer1.rememberedValue()
                    // The click action is recreated whenever any captured input changes, so it
                    // never holds a stale state, actions, handler or dialog data.
                    if (inputsChanged || onClick === Composer.Empty) {
                        val clickAction = { val text = messageState.value as String; val input = dialogData?.transform?.invoke(text) ?: text; if (dialogData == null || dialogData.validate(input) == true) actions.onClick(actions.mapper(input)) else onEvent(true); Unit }
                        composer1.updateRememberedValue(clickAction)
                        onClick = clickAction
                    }
                    // Reading locationRequestReason.value during composition makes this body
                    // recompose when it changes.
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
                // The primary constructor argument order places onClose in the third slot.
                val onClose = third as (() -> Any?)?
                val composer1 = composer!!
                if (composer1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val it = exception.errorResId
                    // The state value must be a Boolean; any other value throws
                    // ClassCastException.
                    val v = isRefreshing.value as Boolean
                    invokeComposable(composer1) { ProductScannerDialogs.InfoDialog(Modifier, null, it, onRetry, onDismiss, { onClose?.invoke() }, bodyTextStyle = app.theme2.TypographyStyles.TextStyle08, containerColor = androidx.compose.ui.graphics.Color.Black, isVisible = v) }
                } else {
                    composer1.skipToGroupEnd()
                }
            }
            5 -> {
                val state = first as OnBoardingUiState
                val config = second as AdaptiveContentConfig
                val focusRequester = fourth as FocusRequester
                val onLoginClick = third as () -> Unit
                val formState = fifth as State<*>
                val composer1 = composer!!
                if (composer1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // formState.value is read inside the content, so a change in form validity
                    // recomposes the onboarding content. The fourth argument is true only while
                    // config.isLoading is false.
                    Column(
                        modifier = androidx.compose.foundation.layout.c_2.s(Modifier),
                        verticalArrangement = Arrangement.Top,
                        content = {
                            OnboardingContent(
                                Modifier.focusRequester(focusRequester),
                                state.label,
                                onLoginClick,
                                !config.isLoading,
                                (formState.value as OnboardingFormState).isValid,
                                state.details,
                                composer1,
                                0,
                                0
                            )
                        }
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
            }
            else -> {
                // Restart lambda: re-invokes the composable on recomposition.
                val modifier = first as Modifier
                val inboxState = third as InboxOverviewMessage
                val primaryHandler = second as (Any?) -> Unit
                val secondaryHandler = fourth as (Any?) -> Unit
                val tertiaryHandler = fifth as (Any?) -> Unit
                // Handlers are passed in slot order second, fourth, fifth; the primary handler
                // sits in the second slot.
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

    /** Runs [content] in the composer handed to [invoke], as the runtime's own invokeComposable does. */
    private fun invokeComposable(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}
