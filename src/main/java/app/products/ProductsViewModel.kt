/*
 * Gets the category, color and display name from saved navigation arguments. It seeds the product
 * list state from a matching cache entry, or otherwise starts a load. It then combines product
 * state, wishlist and applied products through ProductsState, and passes every result to
 * CoroutineTask inside viewModelScope. It also exposes a cart count, a refresh signal and a
 * selection state.
 */
package app.products

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.beauty.CategoryProductsStore
import app.beauty.LookProductsBundle
import app.beauty.LookRenderer
import app.beauty.MakeupController
import app.beauty.ObserveLookProductsUseCase
import app.beauty.WishlistRepositoryHolder
import app.compose.ProductListTitle
import app.datalayer.CompositeTracker
import app.defaults.InboxResultSuccess
import fr.ActionQueue
import app.flow.CoroutineTask
import app.locale.context.LocalizedContextProvider
import app.navigation2.CachedValue
import app.navigation2.EventDispatcher
import app.preferences2.CdcUidChecker
import app.product3.CachedProductsEntry
import app.state4.StateHolder
import app.state4.WishlistInitializer
import discover.ProductsListUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.launchIn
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
    val eventDispatcher: EventDispatcher,
    val webMessageConsumer: CachedValue,
    val resourcesDelegate: LocalizedContextProvider,
    cartCount: app.state.StateHolder,
) : ViewModel() {
    /**
     * A missing key becomes an empty string, and loadProducts then does nothing.
     */
    val category: String = savedStateHandle.get<String>("category") ?: ""
    val color: String = savedStateHandle.get<String>("color") ?: ""
    val displayName: String = savedStateHandle.get<String>("displayName") ?: ""
    val isUserLoggedIn: Boolean = isUserLoggedInUseCase.hasCdcUid()
    /**
     * This flag chooses the look branch in loadProducts and is copied into every combined UI
     * state.
     */
    val isLookMode: Boolean = category.equals("look")

    /**
     * Stays null until the cache or a load supplies a state; ProductsState returns null while it
     * is null.
     */
    val _productsState: MutableStateFlow<ProductsListUiState?> = MutableStateFlow(null)
    val listState: MutableStateFlow<Any?> = MutableStateFlow(null)
    val selectionFlow = listState.asStateFlow()

    /**
     * Starts collecting at once and reads 0 until the cart count first emits.
     */
    val cartCountState: StateFlow<Any?> =
        cartCount.exposedState.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            0,
        )

    /**
     * One spare buffer slot lets a single tryEmit succeed even with no subscriber waiting.
     */
    val _refreshSignal: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)
    val refreshFlow = _refreshSignal.asSharedFlow()

    val statusHandler = ActionQueue()

    init {
        // A cache hit needs both fields to match. An entry ("look", "L1") matches category "look"
        // with color "L1" and no other pair.
        val cachedProducts = productsCacheRepository.stateFlow.value as CachedProductsEntry?
        if (cachedProducts != null && cachedProducts.sourceType == category && cachedProducts.sourceId == color) {
            // Compare-and-set loop: replace the state with the cached products
            do {
                // The loop retries until compareAndSet succeeds, and toProductListState is called
                // again on each attempt.
                val current = _productsState.value
            } while (!_productsState.compareAndSet(current, productsCacheHolder.toProductListState(InboxResultSuccess(cachedProducts))))
        } else {
            // Without a matching cache entry, products come from the use cases instead.
            loadProducts()
        }

        val wishlistState = userWishlistRepository.wishListState
        val wishlistFlow =
            if (userWishlistRepository.isUserLoggedInUseCase.hasCdcUid()) {
                wishlistState.asStateFlow()
            } else {
                // Signed-out users have no wishlist
                wishlistState.value = null
                wishlistState.asStateFlow()
            }

        // combine first emits once all three flows have a value, then again each time any of them
        // emits.
        val combined =
            combine(
                    _productsState,
                    wishlistFlow,
                    appliedProductsHolder.flow,
                ProductsState(this, null) as suspend (Any?, Any?, Any?) -> Any?
            )
        // Collection lasts as long as viewModelScope, so combined states keep flowing until the
        // view model is cleared.
        combined.onEach(CoroutineTask(this, null, 27) as suspend (Any?) -> Unit).launchIn(viewModelScope)
    }

    fun loadProducts(
    ) {
        // Without both a category and a color, nothing is queued.
        if (category.isEmpty() || color.isEmpty()) return
        statusHandler.enqueue(
            viewModelScope,
        ) {
                // The chosen flow is collected inside the queued action, and each result is
                // converted into the list state.
                when {
                   isLookMode -> {
                       // Only the first look whose id equals color is used. Emissions with no such
                       // look are dropped, so the state is left unchanged.
                       observeLookProductsUseCase.observeLooksUseCase().mapNotNull { looks -> looks.firstOrNull { it.id == color } }.map { look ->
                               val entry = CachedProductsEntry("look", look.id, look.products, emptyList())
                               // The entry is saved with source type "look" and the look id, the
                               // same pair that init compares against category and color.
                               observeLookProductsUseCase.cacheLookProductsUseCase.productsCacheRepository.state.value = entry
                               InboxResultSuccess(entry)
                           }
                        }

                   else -> observeProductsByColorUseCase.observeProducts(category, color)
                }.collect { _productsState.value = productsCacheHolder.toProductListState(it) }
        }
    }
}
