/*
 * Lays out a fixed-height color picker strip that shows only a centered spinner while the state is
 * loading. Otherwise it shows a lazy row of color swatches and a page indicator, which are given
 * the same LazyListState. The selected index comes from finding the state's selected color in its
 * option list. Swatch taps go to onSelect and indicator taps go to onIndexClick.
 */
package app.seldaro.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import discover.DiscoverProductsUiState
import app.seldaro.theme.SeldaRoBackground
import app.ui.components.PageIndicator
import com.talsarex.main.R

/** Color row with page indicator, or a progress indicator while [variants] is loading. */
@Composable
fun BoxWithConstraintsScope.ColorElementPanel(variants: DiscoverProductsUiState, imageSource: LazyListState, onSelect: (Int, Any?) -> Unit, showLabel: Boolean, onIndexClick: (Int) -> Unit) {
    val colorOptions = variants.colorOptions
    // Re-derived only when the selection or the list changes, and a null or missing selection
    // falls back to 0. For example, options [A, B, C] with C selected give 2.
    val currentSelectionIndex = remember(variants.selectedColorOption, colorOptions) {
        variants.selectedColorOption?.let { colorOptions.indexOf(it) }?.takeIf { it != -1 } ?: 0
    }
    // Half the width left beside one swatch, so the first and last swatch can sit centered: a
    // 360dp wide box gives (360 - 52) / 2 = 154dp on each side.
    val horizontalPadding = (maxWidth - ColorOptionItems.ITEM_SIZE) / 2
    val contentPadding = PaddingValues(start = horizontalPadding, top = 3.dp, end = horizontalPadding, bottom = 0.dp)
    Box(modifier = Modifier.fillMaxWidth().height(ColorOptionItems.ROW_HEIGHT)) {
        if (variants.isLoading) {
            Box(modifier = Modifier.fillMaxWidth().height(ColorOptionItems.ITEM_SIZE), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.size(ColorOptionItems.ITEM_SIZE), color = SeldaRoBackground)
            }
        } else {
            // Kept across recompositions until the state, callback or showLabel changes; kind 0
            // makes it list color options.
            val rowContent = remember(variants, onSelect, showLabel) { ColorRowLazyContent(variants, onSelect, showLabel, 0) }
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = imageSource,
                contentPadding = contentPadding,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = rowContent,
            )
            // The indicator's count and selection follow the same colorOptions list as the row.
            val nextDescription = stringResource(R.string.a11y_next_element_color_screenreader)
            PageIndicator(
                selectedIndex = currentSelectionIndex,
                count = colorOptions.size,
                onSelect = onIndexClick,
                modifier = Modifier.padding(vertical = 4.dp),
                animate = false,
                listState = imageSource,
                contentDescription = nextDescription,
            )
        }
    }
}
