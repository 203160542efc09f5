/*
 * Builds the Jetpack Compose dialogs of the product scanner: a general information dialog with two
 * preset wrappers, and a dialog for typing an article number by hand. InfoDialogSimple and
 * InfoDialogWithoutTitle only fill in defaults and forward to InfoDialog, which draws a Material 3
 * AlertDialog from string resources. EnterArtNumDialog owns the input, validity and error state
 * and passes them as MutableState into ArticleNumberInput, which updates them on each edit. The
 * dialog's send callback reads that state back to confirm the number or flag it as invalid. Both
 * dialogs compose nothing while their visibility flag is false, so their remembered state is
 * dropped when they are hidden.
 */
package app.coroutines

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.material3.AlertDialog
import app.theme2.ColorPalette
import app.theme2.TypographyStyles
import com.talsarex.main.R

/**
 * Holds no state of its own. The caller decides whether each dialog is shown and reacts to its
 * button callbacks.
 */
object ProductScannerDialogs {

    /**
     * The number keyboard of the article-number dialog. Java callers cannot build KeyboardOptions
     * themselves: its constructors are synthetic there.
     */
    @JvmField
    val ArticleNumberKeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)

    /**
     * Shared body of the info dialogs. A null titleRes leaves AlertDialog's title slot null, so no
     * title is drawn and nothing takes focus. The body text is the string resource iconRes, and
     * both texts are tinted with containerColor. The confirm button is always present; the dismiss
     * button appears only when dismissButton is non-null.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    @JvmName("InfoDialog")
    fun InfoDialog(
        modifier: Modifier,
        titleRes: Int?,
        iconRes: Int,
        confirmButton: DialogButtonSpec,
        dismissButton: DialogButtonSpec?,
        onDismissRequest: () -> Unit,
        titleTextStyle: TextStyle = TypographyStyles.TextStyle08,
        bodyTextStyle: TextStyle,
        containerColor: Color,
        isVisible: Boolean,
    ) {
        // Returning before remember means that hiding the dialog drops its FocusRequester. Showing
        // the dialog again therefore focuses the title anew.
        if (!isVisible) return

        val focusRequester = remember { FocusRequester() }
        // Keyed on titleRes, this effect reruns when the title changes. It requests focus only
        // when a title exists, because the requester is attached to the title Text alone.
        LaunchedEffect(titleRes) {
            if (titleRes != null) focusRequester.requestFocus()
        }

        // Back presses and outside taps are passed to onDismissRequest, but the dialog stays
        // composed until the caller sets isVisible to false.
        AlertDialog(
            onDismissRequest = { onDismissRequest() },
            confirmButton = { ActionButton(Modifier.testTag("info_confirm_button"), confirmButton.textRes, confirmButton.onClick) },
            modifier = modifier.testTag("info_dialog").semantics { testTagsAsResourceId = true },
            dismissButton = { dismissButton?.let { ActionButton(Modifier.testTag("info_cancel_button"), it.textRes, it.onClick) } },
            title = titleRes?.let { r ->
                {
                    Text(
                        text = stringResource(r),
                        modifier = Modifier.focusRequester(focusRequester),
                        color = containerColor,
                        style = titleTextStyle,
                    )
                }
            },
            text = {
                Text(
                    text = stringResource(iconRes),
                    color = containerColor,
                    style = bodyTextStyle,
                )
            },
        )
    }

    /**
     * Titled variant: titleRes cannot be null here, so the title is always shown and focused. The
     * dismiss button defaults to none, and the body style and colour get defaults.
     */
    @Composable
    @JvmName("InfoDialogSimple")
    fun InfoDialogSimple(
        modifier: Modifier = Modifier,
        @StringRes titleRes: Int,
        iconRes: Int,
        confirmButton: DialogButtonSpec,
        dismissButton: DialogButtonSpec? = null,
        onDismissRequest: () -> Unit,
        titleTextStyle: TextStyle = TypographyStyles.TextStyle08,
        bodyTextStyle: TextStyle = TypographyStyles.TextStyle09,
        containerColor: Color = Color.Black,
        isVisible: Boolean,
    ) = InfoDialog(
        modifier = modifier,
        titleRes = titleRes,
        iconRes = iconRes,
        confirmButton = confirmButton,
        dismissButton = dismissButton,
        onDismissRequest = onDismissRequest,
        titleTextStyle = titleTextStyle,
        bodyTextStyle = bodyTextStyle,
        containerColor = containerColor,
        isVisible = isVisible,
    )

    /**
     * Untitled variant: passes a null title and requires a dismiss button. Its body default is
     * TextStyle08, where InfoDialogSimple uses TextStyle09; the title style falls back to
     * InfoDialog's default but is never drawn.
     */
    @Composable
    @JvmName("InfoDialogWithoutTitle")
    fun InfoDialogWithoutTitle(
        modifier: Modifier = Modifier,
        iconRes: Int,
        confirmButton: DialogButtonSpec,
        dismissButton: DialogButtonSpec,
        onDismissRequest: () -> Unit,
        bodyTextStyle: TextStyle = TypographyStyles.TextStyle08,
        containerColor: Color = Color.Black,
        isVisible: Boolean,
    ) = InfoDialog(
        modifier = modifier,
        titleRes = null,
        iconRes = iconRes,
        confirmButton = confirmButton,
        dismissButton = dismissButton,
        onDismissRequest = onDismissRequest,
        bodyTextStyle = bodyTextStyle,
        containerColor = containerColor,
        isVisible = isVisible,
    )

    /**
     * Send action of the article-number dialog, drawn as a transparent button whose label turns
     * dark grey when disabled.
     */
    @Composable
    fun SendButton(
        modifier: Modifier,
        isEnabled: Boolean,
        onClick: () -> Unit,
    ) {
        // Resolved here, outside the semantics block, because stringResource is composable and
        // cannot be called inside that lambda.
        val disabledExplanationStringId = stringResource(R.string.a11y_disabled_invalid_input_screenreader)

        Button(
            onClick = onClick,
            modifier = modifier.semantics {
                // Only a disabled button gets this state description, so screen readers can say
                // why it cannot be pressed.
                if (!isEnabled) stateDescription = disabledExplanationStringId
            },
            enabled = isEnabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
            ),
        ) {
            Text(
                text = stringResource(R.string.product_scanner_action_send),
                style = TypographyStyles.TextStyle08,
                color = if (isEnabled) Color.Black else Color.DarkGray,
            )
        }
    }

    /**
     * Plain start-aligned Text, used for the title and body of the article-number dialog.
     */
    @Composable
    @JvmName("ArticleText")
    fun ArticleText(
        modifier: Modifier,
        style: TextStyle,
        text: String,
        color: Color,
    ) {
        Text(
            text = text,
            modifier = modifier,
            color = color,
            textAlign = TextAlign.Start,
            style = style,
        )
    }

    /**
     * Transparent text button used for the info dialogs' actions and for the article-number cancel
     * action. Callers pass their test tag through modifier.
     */
    @Composable
    fun ActionButton(
        modifier: Modifier,
        @StringRes textRes: Int,
        onClick: () -> Unit,
    ) {
        // The label is the string resource, uppercased (ResourceButtonContent).
        Button(
            onClick = onClick,
            modifier = modifier,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = Color.DarkGray,
            ),
            content = ResourceButtonContent(textRes),
        )
    }

    /**
     * Dialog for entering an article number by hand; textResId is passed on as the field's maximum
     * length. Send needs non-empty text and an enabled flag that follows the input length. On
     * send, the text is optionally transformed and validated by inputValidationSpec, then passed
     * through confirmButton.mapper before confirmButton.onClick receives it.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    @JvmName("EnterArtNumDialog")
    fun EnterArtNumDialog(
        modifier: Modifier,
        properties: DialogProperties?,
        inputValidationSpec: InputValidationSpec?,
        confirmButton: InputDialogConfirmSpec,
        dismissButton: DialogButtonSpec,
        contextHelp: StringResData,
        keyboardOptions: KeyboardOptions,
        titleTextStyle: TextStyle = TypographyStyles.TextStyle08,
        bodyTextStyle: TextStyle = TypographyStyles.TextStyle09,
        containerColor: Color = Color.Black,
        textResId: Int,
        shouldShowEnterArtNumDialog: Boolean,
    ) {
        // The early return discards all remembered state when the dialog is hidden, including the
        // saveable text, so each showing starts with an empty field. While the dialog is shown,
        // rememberSaveable keeps the text across recreation.
        if (!shouldShowEnterArtNumDialog) return

        val focusRequester = remember { FocusRequester() }
        val articleNum = rememberSaveable { mutableStateOf("") }
        // Starts true only when there is no spec, but the first accepted edit recomputes it from
        // the length. For example, with no spec and textResId 13, typing "123" sets it false, and
        // only the 13th character sets it true again.
        val articleNumInputVisible = remember { mutableStateOf(inputValidationSpec == null) }
        val showAdditionalArticleNumText = remember {
            mutableStateOf(false)
        }

        // The same onSend callback serves both the Send button and the keyboard Done action: the
        // transformed input is confirmed when it validates, else the error line is shown.
        val articleNumImageFocusRequester: (String) -> Unit = { text ->
            val input = inputValidationSpec?.transform?.invoke(text) ?: text
            if (inputValidationSpec == null || inputValidationSpec.validate(input) == true) {
                // Only an explicit true from validate confirms. The transformed text, not the raw
                // field text, is both validated and mapped. The dialog does not hide itself here;
                // closing is left to the callback's owner.
                confirmButton.onClick(confirmButton.mapper(input))
            } else {
                // Setting this flag switches the field border to Color06 and shows the error line.
                // Any later accepted edit clears it.
                showAdditionalArticleNumText.value = true
            }
        }
        // Title and body strings are resolved once and reused by ArticleText. ArticleNumberInput
        // resolves the same two strings again for its content description.
        val title = stringResource(R.string.product_scanner_enter_art_num_title)
        val body = stringResource(R.string.product_scanner_enter_art_num_description)
        val configuration = LocalConfiguration.current
        // remember has no key, so the orientation is read at first composition only. In landscape
        // the body column becomes vertically scrollable.
        val isLandscape = remember {
            mutableStateOf(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }

        // onDismissRequest is empty, so back presses and outside taps do not close this dialog.
        // Only the caller, through shouldShowEnterArtNumDialog, can close it.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                SendButton(
                    modifier = Modifier,
                    isEnabled = articleNumInputVisible.value && articleNum.value.isNotEmpty(),
                    onClick = { articleNumImageFocusRequester(articleNum.value) },
                )
            },
            modifier = modifier.semantics { testTagsAsResourceId = true },
            dismissButton = { ActionButton(Modifier.testTag("input_cancel_button"), dismissButton.textRes, dismissButton.onClick) },
            title = { ArticleText(Modifier, titleTextStyle, title, containerColor) },
            text = {
                Column(
                    modifier = if (isLandscape.value) Modifier.verticalScroll(rememberScrollState()) else Modifier,
                ) {
                    ArticleText(Modifier, bodyTextStyle, body, containerColor)
                    // The dialog's state objects are handed over by reference. Edits made inside
                    // ArticleNumberInput therefore re-enable Send here, and validation failures
                    // from onSend show up there.
                    ArticleNumberInput(
                        modifier = Modifier,
                        style = bodyTextStyle,
                        contextHelp = contextHelp,
                        focusRequester = focusRequester,
                        articleNum = articleNum,
                        isError = showAdditionalArticleNumText,
                        isDoneEnabled = articleNumInputVisible,
                        inputValidationSpec = inputValidationSpec,
                        maxLength = textResId,
                        onSend = articleNumImageFocusRequester,
                        confirmButton = confirmButton,
                        keyboardOptions = keyboardOptions,
                    )
                }
            },
            properties = properties ?: DialogProperties(),
        )

        // The requester is remembered, so this effect runs once per showing and puts focus into
        // the text field.
        LaunchedEffect(focusRequester) {
            focusRequester.requestFocus()
        }
    }

    /**
     * Single-line article-number field with an error line beneath it. Each edit is filtered by
     * length and by the spec's allowInput before it is stored. Stored edits recompute
     * isDoneEnabled and clear isError. The keyboard's Done action calls onSend, the same callback
     * the Send button uses.
     */
    @Composable
    fun ArticleNumberInput(
        modifier: Modifier,
        style: TextStyle,
        contextHelp: StringResData,
        focusRequester: FocusRequester,
        articleNum: MutableState<String>,
        isError: MutableState<Boolean>,
        isDoneEnabled: MutableState<Boolean>,
        inputValidationSpec: InputValidationSpec?,
        maxLength: Int,
        onSend: (String) -> Unit,
        confirmButton: InputDialogConfirmSpec,
        keyboardOptions: KeyboardOptions,
    ) {
        val title = stringResource(R.string.product_scanner_enter_art_num_title)
        val description = stringResource(R.string.product_scanner_enter_art_num_description)
        val hint = stringResource(R.string.product_scanner_enter_art_num_hint)

        Column(modifier = modifier) {
            // The border is the error signal: Color06 while isError is set, Color18 otherwise.
            // Only capitalization and keyboardType are copied from keyboardOptions; imeAction is
            // Done only while isDoneEnabled is true and None otherwise.
            TextField(
                value = articleNum.value,
                onValueChange = { newValue ->
                    if (newValue.length <= maxLength && inputValidationSpec?.allowInput?.invoke(newValue) != false) {
                        // An edit longer than maxLength, or one that allowInput rejects, is
                        // dropped, so the field keeps its previous text. A null spec or null
                        // allowInput accepts every edit within the length limit.
                        articleNum.value = newValue
                        // Done and Send need the spec's minimum length (8: 7 characters keeps both
                        // off, 8 turns them on), so EAN-8 and 12-digit UPC codes can be sent too.
                        isDoneEnabled.value = newValue.length >= (inputValidationSpec?.minInputLength ?: maxLength)
                        // Any accepted edit hides the error until the next failed send.
                        isError.value = false
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .border(
                        1.dp,
                        Color(if (isError.value) ColorPalette.Color06.toULong() else ColorPalette.Color18.toULong()),
                        RectangleShape,
                    )
                    .semantics { contentDescription = "$title $description" },
                textStyle = style,
                placeholder = { Text(hint) },
                keyboardOptions = KeyboardOptions(
                    capitalization = keyboardOptions.capitalization,
                    keyboardType = keyboardOptions.keyboardType,
                    imeAction = if (isDoneEnabled.value) ImeAction.Done else ImeAction.None,
                ),
                keyboardActions = KeyboardActions(onDone = { onSend(articleNum.value) }),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    disabledTextColor = Color.White,
                    errorTextColor = Color.LightGray,
                    unfocusedContainerColor = Color.Transparent,
                ),
            )

            // A blank line keeps the height stable while no error is shown.
            Text(
                text = if (isError.value) {
                    // In the error state this line shows the unknown-article-number text. isError
                    // is set to true only by EnterArtNumDialog's send callback, when a spec
                    // rejects the input. The polite live region lets screen readers announce the
                    // message when it appears.
                    stringResource(if (inputValidationSpec != null) R.string.product_scanner_unknown_art_num else 0)
                } else {
                    " "
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .semantics { if (isError.value) liveRegion = LiveRegionMode.Polite },
                color = Color(ColorPalette.Color06.toULong()),
                textAlign = TextAlign.End,
                style = style.copy(fontSize = 13.sp),
            )
        }
    }
}
