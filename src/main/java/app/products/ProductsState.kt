/*
 * Builds a new products list UI state from three inputs: the current state, the wishlist product
 * ids and a map from makeup category to applied product id. invoke copies its arguments into a
 * fresh instance and runs invokeSuspend at once, with no suspension. invokeSuspend marks each
 * product's wishlist and applied flags, sorts the list and copies over loading status and filter
 * groups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.products

import app.ordering.SortComparator
import app.product3.ProductItem
import discover.ProductsListUiState
import kotlin.Unit
import kotlin.collections.collectionSizeOrDefault
import kotlin.coroutines.Continuation
import my.i_2
import kotlin.Function4

class ProductsState(
    val viewModel: ProductsViewModel,
    completion: Continuation<Any?>?
) : i_2(4, completion), Function4<Any?, Any?, Any?, Any?, Any?> {
    var source: ProductsListUiState? = null
    var selectedIds: List<Any?>? = null
    var quantities: Map<Any?, Any?>? = null
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        // A fresh instance per call means the fields of the instance handed to combine are never
        // written.
        val lambda = ProductsState(viewModel, p3 as Continuation<Any?>?)
        lambda.source = p0 as ProductsListUiState?
        lambda.selectedIds = p1 as List<Any?>?
        lambda.quantities = p2 as Map<Any?, Any?>?
        return lambda.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val state = source
        val wishlistIds = selectedIds
        val appliedProducts = quantities
        // While no products state exists, the result is null.
        if (state == null) return null
        val model = viewModel
        val isUserLoggedIn = model.isUserLoggedIn
        val isLookMode = model.isLookMode
        val products = state .products
        // Mark products that are on the wishlist
        val wishlistMarked = ArrayList<ProductItem>(products.collectionSizeOrDefault(10))
        for (product in products) {
            wishlistMarked.add(
                product.copy(
                    isOnWishlist = wishlistIds != null && wishlistIds.contains(product.productId)
                )
            )
        }

        // Mark products that are currently applied for their makeup category
        val appliedMarked = ArrayList<ProductItem>(wishlistMarked.collectionSizeOrDefault(10))
        val size = wishlistMarked.size
        var i = 0
        while (i < size) {
            // A product is applied when the map entry for its category holds its own id. With
            // {lips: 7}, product 7 in lips is applied and product 8 in lips is not.
            val product = wishlistMarked[i]
            i++
            appliedMarked.add(
                product.copy(
                    isApplied = appliedProducts!![product.makeupCategory] == product.productId
                )
            )
        }

        val sorted =
            appliedMarked.sortedWith(SortComparator(15))
        val isLoading = state.isLoading
        val filterGroups = state.filterGroups
        // The logged-in and look-mode flags come from the view model, not from the incoming state.
        return ProductsListUiState(isLoading, sorted, filterGroups, isUserLoggedIn, isLookMode)
    }
}
