package app.products

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.animation.BackgroundTaskLambda
import app.beauty.CategoryProductsStore
import app.beauty.LookProductsBundle
import app.beauty.LookRenderer
import app.beauty.MakeupController
import app.beauty.ObserveLookProductsUseCase
import app.beauty.WishlistRepositoryHolder
import app.compose.ProductListTitle
import app.datalayer.CompositeTracker
import app.defaults.InboxResultSuccess
import app.errors.ErrorHandler
import app.flow.CoroutineTask
import app.flow.TaskFlow
import app.locale.context.LocalizedContextProvider
import app.navigation2.CachedValue
import app.navigation2.NavigationEventDispatcher
import app.preferences2.CdcUidChecker
import app.product3.CachedProductsEntry
import app.state4.StateHolder
import app.state4.WishlistInitializer
import app.tasks2.SuspendTask
import discover.ProductsListUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import gz.m0_2
import kotlinx.coroutines.flow.SharedFlow
import gz.r0_2
import gz.r_2
import gz.t_2
import kotlinx.coroutines.flow.MutableSharedFlow
import gz.w0_2
import kotlinx.coroutines.flow.SharingStarted

class ProductsViewModel(
    savedStateHandle: SavedStateHandle,
    val observeProductsByColorUseCase: ObserveLookProductsUseCase,
    val observeLookProductsUseCase: LookProductsBundle,
    val productsCacheHolder: MakeupController,
    productsCacheRepository: StateHolder,
    val userWishlistRepository: WishlistInitializer,
    val updateWishlistUsecase: WishlistRepositoryHolder,
    isUserLoggedInUseCase: CdcUidChecker,
    val productListTitle: ProductListTitle,
    val mainTracker: CompositeTracker,
    val appliedProductsHolder: CategoryProductsStore,
    val renderStateHolder: LookRenderer,
    val eventDispatcher: NavigationEventDispatcher,
    val webMessageConsumer: CachedValue,
    val resourcesDelegate: LocalizedContextProvider,
    cartCount: app.state.StateHolder,
) : ViewModel() {
    /**
     * A missing argument becomes an empty string, and loadProducts then does nothing.
     */
    val category: String = savedStateHandle.get<String>("category") ?: ""
    val color: String = savedStateHandle.get<String>("color") ?: ""
    val displayName: String = savedStateHandle.get<String>("displayName") ?: ""
    /**
     * Read once at construction. A later sign-in is not seen here.
     */
    val isUserLoggedIn: Boolean = isUserLoggedInUseCase.hasCdcUid()
    /**
     * Exact, case-sensitive match.
     */
    val isLookMode: Boolean = category.equals("look")

    val _productsState: MutableStateFlow<ProductsListUiState?> = w0_2.b(null)
    val _selectionState: MutableStateFlow<Any?> = w0_2.b(null)
    val selectionFlow = r0_2(_selectionState)

    val cartCountState: r0_2<Any?> =
        w0_2.s(
            cartCount.stateFlow,
            viewModelScope,
            SharingStarted.Eagerly,
            0,
        )

    val _refreshSignal: MutableSharedFlow<Unit> = w0_2.a(1, 5, null)
    val refreshFlow = SharedFlow(_refreshSignal)

    val statusHandler = ErrorHandler('\u0000', 14)

    init {
        // The cache is reused only when it was built for this same category and color. Otherwise
        // the products are fetched again.
        val cachedProducts = productsCacheRepository.stateFlow.a.value as CachedProductsEntry?
        if (cachedProducts != null && cachedProducts.sourceType == category && cachedProducts.sourceId == color) {
            // Compare-and-set loop: replace the state with the cached products
            do {
                // Retries until the compare-and-set succeeds, so the cached state is written even
                // if another writer changed the value in between.
                val current = _productsState.value
            } while (!_productsState.j(current, productsCacheHolder.toProductListState(InboxResultSuccess(cachedProducts))))
        } else {
            loadProducts()
        }

        val wishlistState = userWishlistRepository.wishListState
        val wishlistFlow =
            if (userWishlistRepository.isUserLoggedInUseCase.hasCdcUid()) {
                r0_2(wishlistState)
            } else {
                // Signed-out users have no wishlist
                wishlistState.k(null)
                r0_2(wishlistState)
            }

        // Emits again whenever products, wishlist or applied products change.
        val combined =
            r_2(
                arrayOf<Flow<Any?>>(
                    _productsState,
                    wishlistFlow,
                    appliedProductsHolder.flow
                ),
                ProductsState(this, null)
            )
        // Collected in viewModelScope, so it stops when the view model is cleared.
        w0_2.r(t_2(combined, CoroutineTask(this, null, 27), 2), viewModelScope)
    }

    fun loadProducts(
    ) {
        // Both the category and the color are required.
        if (category.isEmpty() || color.isEmpty()) return
        statusHandler.launch(
            viewModelScope,
            BackgroundTaskLambda(
                when {
                   isLookMode -> {
                       // In look mode the color value is used as the look to observe.
                       m0_2(
                           TaskFlow(
                               SuspendTask(observeLookProductsUseCase.observeLooksUseCase, null, 16)),
                               observeLookProductsUseCase,
                               color,
                               2
                           )
                        }

                   else -> observeProductsByColorUseCase.observeProducts(category, color)
                },
                this,
                null,
                10,
            ),
        )
    }
}
