/*
 * Builds a full-width modal bottom sheet made of a header, caller-supplied content and an optional
 * call-to-action button. BottomSheet hosts the Material 3 sheet and passes its arguments to
 * BottomSheetWithButton. That composable stacks BottomSheetHeader, the content and the button in a
 * column. The header's close icon does not call onDismiss directly: it first hides the sheet in a
 * coroutine, and onDismiss runs only once the sheet is no longer visible. A scrim tap or back
 * gesture instead reaches onDismiss straight through the sheet's own dismiss request.
 */
@file:JvmName("BottomSheetComponents")

package app.coroutines

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.talsarex.main.R
import app.perf.FilledButton
import app.ui.modifier.focusIndicator
import app.theme2.ColorPalette
import app.theme2.TypographyStyles
import kotlinx.coroutines.launch

/**
 * Uses a rectangular shape and an empty drag handle, so the sheet has no rounded corners and no
 * grab bar. testTagsAsResourceId exposes the test tags below as resource ids to UI test tooling.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
@JvmName("BottomSheet")
fun BottomSheet(
    onDismiss: () -> Unit,
    title: String,
    icon: Painter? = null,
    buttonText: String? = null,
    buttonClick: (() -> Unit)? = null,
    scrimColor: Color = Color.Black.copy(alpha = 0.5f),
    containerColor: Color = Color.White,
    content: @Composable () -> Unit
) {
    // false is skipPartiallyExpanded, so the sheet may rest half-expanded. The same state object
    // is read again in onClose to decide whether dismissal happened.
    val sheetState = rememberModalBottomSheetState(false)
    // The scope belongs to this composition, so a hide animation launched from the close icon is
    // cancelled if BottomSheet leaves the composition.
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .testTag("bottom_sheet"),
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = containerColor,
        scrimColor = scrimColor,
        dragHandle = {},
        content = {
            BottomSheetWithButton(
                title = title,
                icon = icon,
                buttonText = buttonText,
                onButtonClick = buttonClick,
                onClose = {
                    // Animate the sheet away before reporting the dismissal
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        // invokeOnCompletion also fires when the hide job is cancelled or fails.
                        // The visibility check keeps onDismiss from running while the sheet is
                        // still on screen.
                        if (!sheetState.isVisible) onDismiss()
                    }
                },
                content = content
            )
        }
    )
}

/**
 * Draws a centered title, optionally preceded by an icon, and places a close icon at the end of
 * the row that calls onClose.
 */
@Composable
fun BottomSheetHeader(
    title: String,
    icon: Painter?,
    onClose: () -> Unit
) {
    // Holds the title's accessibility description. It starts empty and is copied from title by the
    // effect below after composition, so the spoken description can lag the visible text until
    // that effect runs.
    var dynamicTitle by remember {
        mutableStateOf("")
    }
    // Restarts whenever title changes and copies the new value into dynamicTitle.
    LaunchedEffect(title) {
        dynamicTitle = title
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title group all the width the close icon leaves. Arrangement.Center
        // centers icon and title within that space, not across the whole row.
        Row(
            modifier = Modifier
                .weight(1f)
                .offset(y = 2.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null icon, neither the icon nor its 8 dp spacer is drawn, so the title is
            // centered alone.
            icon?.let {
                Icon(
                    painter = it,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color(ColorPalette.Color12.toULong())
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // The visible text is upper-cased, while the semantics description carries the title
            // in its original case through dynamicTitle.
            Text(
                text = title.uppercase(),
                modifier = Modifier.semantics { contentDescription = dynamicTitle },
                textAlign = TextAlign.Center,
                style = TypographyStyles.TextStyle05
            )
        }
        // Unlike the decorative leading icon, whose description is null, the close icon has a
        // localized content description.
        Icon(
            painter = painterResource(id = R.drawable.ic_close_small),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier
                .clickable(onClick = onClose)
                .size(24.dp)
                .testTag("bottom_sheet_close_button"),
            tint = Color(ColorPalette.Color12.toULong())
        )
    }
}

/**
 * Lays out the header, the content and the button in a column. The button is shown only when both
 * buttonText and onButtonClick are non-null.
 */
@Composable
fun BottomSheetWithButton(
    title: String,
    icon: Painter?,
    buttonText: String?,
    onButtonClick: (() -> Unit)?,
    onClose: () -> Unit,
    content: @Composable () -> Unit
) {
    // The offset moves the whole column up by 4 dp when drawn, without changing its measured
    // height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .offset(y = (-4).dp)
    ) {
        BottomSheetHeader(title, icon, onClose)
        content()
        if (buttonText != null && onButtonClick != null) {
            // Remembered inside the branch, so the requester exists only while the button is
            // shown.
            val focusRequester = remember { FocusRequester() }
            // Keyed on Unit, so it runs once, when the button first enters composition, and moves
            // focus to the button.
            LaunchedEffect(key1 = Unit) {
                focusRequester.requestFocus()
            }
            FilledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp, bottom = 40.dp)
                    .focusIndicator(2.dp, 4.dp)
                    .focusRequester(focusRequester)
                    .testTag("bottom_sheet_cta_button"),
                size = 48.dp,
                text = buttonText,
                onClick = onButtonClick
            )
        }
    }
}
