package app.seldaro.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.seldaro.theme.SeldaRoBackground
import app.product3.ColorOption
import app.ui.modifier.focusIndicator
import com.talsarex.main.R

object ColorOptionItems {
    /**
     * ITEM_SIZE is also used for the centering padding and the spinner size. ROW_HEIGHT leaves 4dp
     * spare, and ColorElementPanel uses 3dp of it as top padding.
     */
    val ITEM_SIZE = 52.dp
    val ROW_HEIGHT = 56.dp
}

/**
 * Renders a single color swatch with the given configuration.
 *
 * @param colorOption - The [ProductColor] to render as a swatch
 * @param isSelected - Whether this item is currently selected
 * @param onColorClick - Callback triggered when the item is tapped
 * @param isPickerOpen - Whether a change of this item is announced as a live region
 * @param focusRequester optional focus requester attached to this item
 */
@Composable
fun ColorOptionItem(
    colorOption: ColorOption,
    isSelected: Boolean,
    onColorClick: () -> Unit,
    isPickerOpen: Boolean,
    focusRequester: (FocusRequester)? = null
) {
    // Screen reader label, extended with the selected state when selected.
    val labelText = stringResource(R.string.a11y_color_screenreader, colorOption.title)
    // The selected text wraps the plain label, so the color name is read in both states.
    val colorDescription = if (isSelected) {
       stringResource(R.string.a11y_color_selected_screenreader, labelText)
    } else labelText

    val actionText = stringResource(R.string.a11y_select_color_screenreader)
    // The same 2dp is used for the focus indicator and for the swatch inset.
    val padding = 2.dp
    Box(
        modifier = Modifier
            .testTag("beauty_mirror_color_option_item")
            .size(ColorOptionItems.ITEM_SIZE)
            .focusIndicator(padding, padding)
            .clickable(onClickLabel = actionText, onClick = onColorClick)
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester).focusable() else Modifier)
            .semantics(mergeDescendants = false) {
                contentDescription = colorDescription
                selected = isSelected
                // Changes are announced politely only while the picker is open; otherwise they are
                // silent.
                if (isPickerOpen) liveRegion = LiveRegionMode.Polite
            }
            // Selection ring
            .then(if (isSelected) Modifier.padding(padding).border(1.dp, SeldaRoBackground) else Modifier.padding(padding))
            .background(Color(colorOption.color), RectangleShape)
    )
}
