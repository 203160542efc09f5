package app.seldaro.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import discover.DiscoverProductsUiState

/**
 * Lazy row content listing the color options ([kind] 0) or else the category options of [variants].
 *
 * @param variants the state holding the options
 * @param onSelect callback invoked with index and selected option
 * @param showLabel passed on to each item
 */
class ColorRowLazyContent(
    private val variants: DiscoverProductsUiState,
    private val onSelect: (Int, Any?) -> Unit,
    private val showLabel: Boolean,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Any kind other than 0 lists categoryOptions.
        when (kind) {
            0 -> scope.itemsIndexed(variants.colorOptions) { index, option ->
                ColorOptionItem(
                    colorOption = option,
                    isSelected = variants.selectedColorOption == option,
                    onColorClick = { onSelect(index, option) },
                    isPickerOpen = showLabel,
                )
            }
            else -> scope.itemsIndexed(variants.categoryOptions) { index, category ->
                CategoryOptionItem(category = category, onClick = { onSelect(index, category) }, showLabel = showLabel)
            }
        }
    }
}
