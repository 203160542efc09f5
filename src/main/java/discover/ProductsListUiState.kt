package discover

import app.product3.ProductItem
import app.util2.AppUtils

/**
 * UI States associated with the product list screen
 * @param isLoading is LoadingScreen visible
 * @param products the list of products to be shown
 */
data class ProductsListUiState(
    val isLoading: Boolean,
    val products: List<ProductItem> = emptyList(),
    val filterGroups: List<app.product3.FilterGroup> = emptyList(),
    val isLoggedIn: Boolean = false,
    val isFromDiscoverLooks: Boolean = false
) : AppUtils()
