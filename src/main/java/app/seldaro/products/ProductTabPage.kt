/*
 * Renders one pager page as a ProductGrid for the tab at the page's index, handing over the
 * display flags and item callbacks fixed at construction.
 */
package app.seldaro.products

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.product3.ProductItem

internal class ProductTabPage(
    private val modifier: Modifier,
    private val tabs: List<ProductTab>,
    private val showPrices: Boolean,
    private val showBadges: Boolean,
    private val onItemClick: (ProductItem) -> Unit,
    private val onItemLongClick: (ProductItem) -> Unit,
    private val onItemAction: (ProductItem, Boolean) -> Unit,
    private val onItemSelected: (ProductItem) -> Unit,
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // The page number is used directly as the tab index, so the pager's page count must not
        // exceed tabs.size or the lookup throws IndexOutOfBoundsException; the PagerScope argument
        // is not used.
        val tabIndex = page
        // showPrices goes to isSelected, showBadges to isWishlisted, and the four callbacks to the
        // grid's four click parameters in the same order.
        ProductGrid(
            modifier = this.modifier,
            products = this.tabs[tabIndex].products,
            isSelected = this.showPrices,
            isWishlisted = this.showBadges,
            onProductSelected = this.onItemClick,
            onCartClick = this.onItemLongClick,
            onWishlistClick = this.onItemAction,
            onTestMeClick = this.onItemSelected
        )
    }
}
