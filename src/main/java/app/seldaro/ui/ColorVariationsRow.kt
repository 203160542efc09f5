/*
 * Adapts one product color to a ColorOptionItem, marking it selected by equality with the state's
 * selected color rather than by selectedIndex.
 */
package app.seldaro.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import discover.ProductVariantsUiState
import app.product3.ProductColor as VariantColor

/** Lazy row item for the color at [index]; only the item at [selectedIndex] gets the [focusRequester]. */
@Composable
fun ColorVariationsRow(
    index: Int,
    option: VariantColor,
    variants: ProductVariantsUiState,
    onSelect: (Int, VariantColor) -> Unit,
    selectedIndex: Int,
    focusRequester: FocusRequester,
    isPickerOpen: MutableState<Boolean>,
) {
    // Reading isPickerOpen here makes each item recompose when it changes. Once a tap sets it to
    // true before onSelect, every item gets a polite live region.
    ColorOptionItem(
        colorOption = option,
        isSelected = variants.selectedColorOption == option,
        onColorClick = {
            isPickerOpen.value = true
            onSelect(index, option)
        },
        isPickerOpen = isPickerOpen.value,
        focusRequester = if (index == selectedIndex) focusRequester else null,
    )
}
