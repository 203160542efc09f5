/*
 * Fills a lazy list with one row per product, preceded by a pager section whenever at least one
 * product is applied; an empty product list adds nothing.
 */
package app.seldaro.products

import androidx.compose.foundation.lazy.LazyListScope
import app.product3.ProductItem
import app.storefront.state.IndexedListAction

internal class ProductTabsContent(
    private val items: List<ProductItem>,
    private val showPrices: Boolean,
    private val showBadges: Boolean,
    private val onItemClick: (ProductItem) -> Unit,
    private val onItemLongClick: (ProductItem) -> Unit,
    private val onItemAction: (ProductItem, Int) -> Unit,
    private val onItemSelected: (ProductItem) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {

        if (this.items.isNotEmpty()) {

            // Example: three products with one applied give four list entries, the pager section
            // then rows for indexes 0, 1 and 2; with none applied only the three rows appear.
            val hasAppliedProducts = this.items.any { it.isApplied }
            if (hasAppliedProducts) {
                scope.item {
                    ProductPagerSection()
                }
            }

            // With a null key, entries are identified by position. Each ProductRow gets the whole
            // list plus its own index into items, and that index does not count the pager entry.
            scope.items(
                count = this.items.size,
                key = null,
                contentType = IndexedListAction(this.items, 10),
                itemContent = { index ->
                    ProductRow(
                        products = this@ProductTabsContent.items,
                        index = index,
                        showPrices = showPrices,
                        showBadges = showBadges,
                        onItemClick = onItemClick,
                        onItemLongClick = onItemLongClick,
                        onItemAction = onItemAction,
                        onItemSelected = onItemSelected,
                    )
                }
            )
        }
    }
}
