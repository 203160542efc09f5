/*
 * Handles three actions on a product-list item, chosen by kind. Kind 0 records the product's
 * lookbox and id under its category. Kind 1 adds the product to the cart, with tracking and a
 * toast. Any other kind asks the web side to close the feature and open the product's detail page.
 * Each action reads its collaborators from the ProductsViewModel and returns nothing.
 */
package app.actions

import app.analytics.AddedItemToCartEvent
import app.discover.model.ProductsUiState
import app.discover.model.ToastMessage
import app.products.ProductsViewModel
import app.product3.ProductItem
import com.talsarex.base.web_interop.event.NativeToWebEvent.AddToCart
import com.talsarex.base.web_interop.event.NativeToWebEvent.NotifyFeatureCloseEvent
import com.talsarex.base.web_interop.event.NativeToWebEvent.OpenDetailPage
import com.talsarex.main.R

class ProductItemHandler(
    val viewModel: ProductsViewModel,
    val kind: Int,
) : (ProductItem) -> Unit {

    override fun invoke(product: ProductItem) {
        when (kind) {
            0 -> {
                // remembers the lookbox and the product for the product's category
                val category = product.category ?: return
                val lookboxData = product.lookboxData ?: return
                viewModel.lookboxStore.put(category, lookboxData)
                viewModel.selectedProductStore.put(category, product.productId)
            }
            1 -> {
                // add to cart
                val productId = product.productId
                val uiState = viewModel.uiState.value as ProductsUiState?
                val products = uiState?.products
                // position is the item's index in the current list as text, such as "3", or "-1"
                // when the state, its list or the item is missing.
                val index = if (products != null) products.indexOf(product) else -1
                val position = index.toString()
                // Tracking comes first, then the web AddToCart event, then the local counter
                // increment, and finally the toast.
                viewModel.isUserLoggedInUseCase.track(
                    AddedItemToCartEvent(
                        viewModel.mainTracker.buildTitle(viewModel.displayName, viewModel.isLookMode),
                        productId,
                        position
                    )
                )
                viewModel.webEventBus.send(AddToCart(productId))
                viewModel.cartCounter.count++
                val toastMessages = viewModel.toastMessages
                val confirmation = viewModel.stringProvider.getString(R.string.beauty_mirror_test_me_cart_confirmation_title)

                // Example: brand BrandX and name Lipstick give "BrandX, Lipstick — " followed by
                // the confirmation string.
                toastMessages.tryEmit(ToastMessage(product.brandName + ", " + product.productName + " \u2014 " + confirmation))
            }
            else -> {
                // open product detail
                val webEventBus = viewModel.webEventBus
                // The close notice is sent before the detail-page request.
                webEventBus.send(NotifyFeatureCloseEvent())
                webEventBus.send(OpenDetailPage(product.productId))
            }
        }
    }
}
