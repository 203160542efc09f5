package discover

import app.product3.ProductColor
import app.product3.ProductItem
import app.util2.AppUtils

/**
 * UI states specific to the product variant screen
 */
data class ProductVariantsUiState(
    val isLoading: Boolean = false,
    val colorOptions: List<ProductColor>,
    val selectedColorOption: ProductColor?,
    val productItem: ProductItem?,
    val cartMessage: String?

) : AppUtils()
