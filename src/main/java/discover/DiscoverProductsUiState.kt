package discover

import app.product3.CategoryColorOption
import app.product3.ColorOption
import app.util2.AppUtils

/**
 * User state specific data for the Discover Page
 *
 * @param colorOptions, the list of color options.
 *
 */
data class DiscoverProductsUiState(
    val isLoading: Boolean,
    val isLoadingProducts: Boolean = false,
    val colorOptions: List<ColorOption> = emptyList(),
    val categoryOptions: List<Category> = emptyList(),
    val selectedColorOption: CategoryColorOption? = null,
    val selectedCategory: Category? = null,
    val appliedCategories: Map<Category, CategoryColorOption> = emptyMap(),
    val appliedCategoriesFocusIndex:Int = -1,
) : AppUtils()
