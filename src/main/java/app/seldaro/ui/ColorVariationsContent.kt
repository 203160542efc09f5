/*
 * Shows a product's color options as a horizontally scrolling row of swatches plus a page
 * indicator, both given the same LazyListState and FocusRequester. The caller supplies
 * selectedIndex; it is not derived here from the selected color. Choosing a color, by tapping a
 * swatch or the indicator, first sets isPickerOpen to true and then calls onSelect with the index
 * and color.
 */
package app.seldaro.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import discover.ProductVariantsUiState
import app.product3.ProductColor as VariantColor
import app.ui.components.PageIndicator
import com.talsarex.main.R

/** Row of color options, centered on the first item, followed by its page indicator. */
@Composable
fun BoxWithConstraintsScope.ColorVariationsContent(
    imageSource: LazyListState,
    variants: ProductVariantsUiState,
    onSelect: (Int, VariantColor) -> Unit,
    selectedIndex: Int,
    focusRequester: FocusRequester,
    isPickerOpen: MutableState<Boolean>,
) {
    // Side padding lets the first and last swatch center: a 412dp wide box gives (412 - 52) / 2 =
    // 180dp.
    val horizontalPadding = (maxWidth - ColorOptionItems.ITEM_SIZE) / 2
    val contentPadding = PaddingValues(
        start = horizontalPadding, end = horizontalPadding, top = 8.dp, bottom = 8.dp)

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = imageSource,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(variants.colorOptions) { index, option ->
            ColorVariationsRow(index, option, variants, onSelect, selectedIndex, focusRequester, isPickerOpen)
        }
    }
    val colorDescription = stringResource(R.string.a11y_selected_variation_type_color_screenreader)
    // The indicator's callback indexes colorOptions directly, so it must only pass indexes below
    // count.
    PageIndicator(
        selectedIndex = selectedIndex,
        count = variants.colorOptions.size,
        onSelect = { index ->
            isPickerOpen.value = true
            onSelect(index, variants.colorOptions[index])
        },
        modifier = Modifier.padding(vertical = 8.dp),
        animate = false,
        listState = imageSource,
        contentDescription = colorDescription,
        focusRequester = focusRequester,
    )
}
