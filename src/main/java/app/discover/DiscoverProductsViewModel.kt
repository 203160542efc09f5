/*
 * Runs the discover screen: it loads categories on creation, loads color options when a category
 * is picked, and applies or clears a color per category while asking for matching products. All
 * screen data lives in uiState, which stays null until the first category fetch writes it; until
 * then selectCategory and updateCategoryColor leave it unchanged because they only copy an
 * existing state. discoverState merges uiState with productsCacheRepository.stateFlow, keeps the
 * upstream alive five seconds after the last collector leaves, and starts from an empty
 * DiscoverProductsState. Each action type is handed to its own ActionQueue on viewModelScope, and
 * each records itself with its arguments in retryAction.
 */
package app.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.beauty.CategoryColorsProvider
import app.beauty.GetDiscoverProductsUseCase
import app.beauty.GetProductsForCategoryUseCase
import app.beauty.CategoryProductsStore
import app.beauty.LookRenderer
import app.state4.StateHolder
import app.version.NamedVersionFetcher
import fr.ActionQueue
import discover.Category
import discover.DiscoverProductsUiState
import app.discover.state.DiscoverProductsState
import app.product3.CategoryColorOption
import app.product3.CategoryColors
import app.defaults.InboxResultSuccess
import app.common.fromValue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class DiscoverProductsViewModel internal constructor(
    val observeDiscoverProductsUseCase: GetDiscoverProductsUseCase,
    private val categoryColorsRepository: NamedVersionFetcher,
    private val colorSelection: CategoryColorsProvider,
    private val observeProductsByColorUseCase: GetProductsForCategoryUseCase,
    private val productsCacheRepository: StateHolder,
    val renderStateHolder: LookRenderer,
    val appliedProductsHolder: CategoryProductsStore
) : ViewModel() {
    private companion object

    // Last started action, run again on retry
    var retryAction: (() -> Unit)? = null

    /**
     * Null until fetchDiscoverProducts stores a state; other actions use it?.copy and do nothing
     * while it is null.
     */
    val uiState = MutableStateFlow<DiscoverProductsUiState?>(null)
    val uiStateFlow: StateFlow<DiscoverProductsUiState?> = uiState.asStateFlow()

    // Side-effect events
    private val events = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val sharedEvents: SharedFlow<Int> = events.asSharedFlow()
    /**
     * Fetching, category selection and color requests each have their own queue.
     */
    private val fetchQueue = ActionQueue()
    private val categoryQueue = ActionQueue()
    private val colorQueue = ActionQueue()

    // UI state combined with the cached products
    val discoverState: StateFlow<DiscoverProductsState> =
        combine(
            uiState,
            productsCacheRepository.stateFlow,
            ::DiscoverProductsState
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), DiscoverProductsState())

    init {
        // Categories start loading as soon as the view model exists, without a call from the
        // screen.
        fetchDiscoverProducts()
    }

    // -------- Actions --------

    fun fetchDiscoverProducts() {
        // Set before the work is queued, so a retry reruns the fetch even if this attempt fails.
        retryAction = ::fetchDiscoverProducts
        fetchQueue.enqueue(viewModelScope) {
            // An error result, or data of another type, becomes null here, and orEmpty below turns
            // it into an empty category list.
            val categories = (observeDiscoverProductsUseCase() as? InboxResultSuccess)?.data as? List<app.product3.Category>
            // A failed fetch leaves no categories, which the screen shows with its reload button.
            uiState.update { (it ?: DiscoverProductsUiState(isLoading = false)).copy(isLoading = false, categoryOptions = categories.orEmpty().map { c -> Category(c.id, c.title) }) }
        }
    }

    /**
     * Sets loading and records the selection in one update, then requests that category's colors;
     * retry repeats it with the same category.
     */
    fun selectCategory(category: Category) {
        uiState.update {
            it?.copy(
                isLoading = true,
                selectedCategory = category
            )
        }

        retryAction = { selectCategory(category) }
        categoryQueue.enqueue(viewModelScope) {
            val colors = (categoryColorsRepository.fetchVersion(category.id) as? InboxResultSuccess)?.data as? CategoryColors
            // A failed or mistyped color result gives empty color options. Loading ends either
            // way.
            uiState.update { it?.copy(isLoading = false, colorOptions = colors?.let(CategoryColorsProvider::withDefaultColor).orEmpty()) }
        }
    }

    /**
     * Index 0 clears the selected category's color. Any other index applies the color and requests
     * matching products.
     */
    fun updateCategoryColor(index: Int, color: CategoryColorOption) {
        if (index == 0) {
            // Index 0 clears the color of the selected category
            val requestKey = uiState.value?.selectedCategory?.id?.let { fromValue(it) }
            // requestKey is read before this update, from the same selected category that gets
            // removed here.
            uiState.update { state ->
                state?.let {
                    val applied = it.appliedCategories.toMutableMap()
                    it.selectedCategory?.let { category -> applied.remove(category) }
                    it.copy(selectedColorOption = null, appliedCategories = applied)
                }
            }
            // Once no category has a color applied, the cached products are set to null, and
            // discoverState then combines with an empty cache.
            if (uiState.value?.appliedCategories?.isEmpty() == true) {
                productsCacheRepository.state.value = null
            }
            if (requestKey != null) {
                // The look is rebuilt only if this category had one, so clearing an unapplied
                // category does not republish the look.
                if (renderStateHolder.looksByCategory.remove(requestKey) != null) {
                    renderStateHolder.lookFlow.value = renderStateHolder.buildLook()
                }
                appliedProductsHolder.removeCategory(requestKey)
            }
        } else {
            uiState.update { state ->
                state?.let {
                    val applied = it.appliedCategories.toMutableMap()
                    val selected = it.selectedCategory
                    if (selected != null) {
                        // Reuse an applied category with the same id as key
                        val existing = applied.keys.firstOrNull { key -> key.id == selected.id }
                        // Keeps one entry per id. If applied holds Category(7, "A") and the
                        // selection is Category(7, "B"), the color is stored under the existing
                        // key.
                        applied[existing ?: selected] = color
                    }
                    it.copy(selectedColorOption = color, appliedCategories = applied)
                }
            }
            // Read after the update so it matches the color that was just stored.
            val category = uiState.value?.selectedCategory
            if (category != null) {
                val requestKey = fromValue(category.id)
                // isLoadingProducts stays true until the use case returns inside the queued block.
                uiState.update { it?.copy(isLoadingProducts = true) }
                retryAction = { updateCategoryColor(index, color) }
                colorQueue.enqueue(viewModelScope) {
                    observeProductsByColorUseCase(category, color, requestKey)
                    uiState.update { it?.copy(isLoadingProducts = false) }
                }
            }
        }
    }

}
