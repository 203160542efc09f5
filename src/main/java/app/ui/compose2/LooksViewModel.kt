/*
 * Holds the looks screen state and turns user effects into changes to a makeup session, a products
 * cache and a per-category product store. On creation it queues reload, which writes each emitted
 * list of looks into uiState. selectLook then does the work for a chosen index: it applies the
 * look's render data to makeupSession, records the index, caches the look's products, and compares
 * categories with the previous selection so the store drops stale ones and sets the new variants.
 * That comparison depends on selectedVariantNativeProductIdsState left by the previous call.
 */
package app.ui.compose2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.fromValue
import fr.ActionQueue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import discover.LooksUiState
import events.SharedEvents
import org.json.JSONArray
import org.json.JSONObject
import app.beauty.CacheLookProductsUseCase
import app.beauty.CategoryProductsStore
import app.beauty.ObserveLooksUseCase
import app.beauty.PriceFormatter
import app.product3.CachedProductsEntry
import com.talsarex.seldaro.model.article.seldaro.look.MakeUpProductCategory as Category
import app.makeup.session.MakeupSession

class LooksViewModel(
    val makeupSession: MakeupSession,
    private val navigator: SharedEvents,
    private val observeLooksUseCase: ObserveLooksUseCase,
    private val productSelectionUseCase: PriceFormatter?,
    private val cacheLookProductsUseCase: CacheLookProductsUseCase,
    private val appliedProductsHolder: CategoryProductsStore

) : ViewModel() {

    private val _uiState = MutableStateFlow(LooksUiState())
    val uiState: StateFlow<LooksUiState> = _uiState.asStateFlow()

    /**
     * There is no replay, so a collector that subscribes late misses earlier events. The one extra
     * buffer slot lets an emission go ahead without suspending while a collector is still busy.
     */
    private val _events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val events = _events.asSharedFlow()
    val actionQueue = ActionQueue()

    /**
     * Holds the categories applied by the last selectLook and is the old side of the next category
     * diff; it starts empty.
     */
    private var selectedVariantNativeProductIdsState: Set<Category> = emptySet()

    init {
        // Loading starts as soon as the ViewModel is built, run through actionQueue inside
        // viewModelScope.
        actionQueue.enqueue(viewModelScope) { reload() }
    }

    /** Also the retry (FunctionReferenceInvoker kinds 24 and 25), queued the same way. */
    suspend fun reload() {
        // collect suspends for as long as the flow keeps emitting. Each list replaces lookOptions
        // and clears isLoading but keeps selectedLookIndex, which can then point past a shorter
        // list.
        observeLooksUseCase().collect { looks ->
            _uiState.update { it.copy(isLoading = false, lookOptions = looks) }
        }
    }

    fun handleAction(action: LooksEffect) {
        when (action) {
            LooksEffect.DispatchAction -> {
              TODO()
            }

            is OnLookSelected -> {
                selectLook(action.selectedIndex)
            }

            LooksEffect.FutureErrorConsumer -> {
                viewModelScope.launch {
                    // Launched in viewModelScope, so it is cancelled when the ViewModel is
                    // cleared; it sends SharedAppScreen.Session through navigator.
                    suspendCoroutineUninterceptedOrReturn<Unit> { SharedEvents.send(navigator, SharedAppScreen.Session, it) }
                }
            }

            is LooksEffect.ConfigurationSetConsumer -> {
                // Reapplies the current index. This repeats the session apply, the cache write and
                // the store updates; it does nothing when the list is empty.
                selectLook(_uiState.value.selectedLookIndex)

            }
        }
    }

    fun selectLook(index: Int) {
        // An out-of-range index, such as 5 with three looks, returns before any state, session or
        // store changes.
        val selectedLook = _uiState.value.lookOptions.getOrNull(index) ?: return
        val selectedProducts = selectedLook.products

        // The look's render data is one JSON object: the engine reads it as a look of one entry.
        val renderDataList = JSONArray().put(JSONObject(selectedLook.selverelRenderData.toString()))

        // Runs before the index update. If the render data's text is not a JSON object, the
        // JSONObject constructor throws a JSONException, and the index, cache and store stay
        // unchanged.
        makeupSession.applyLook(renderDataList)


        // Update selected index
        _uiState.update {
            it.copy(selectedLookIndex = index)

        }


        //now save the look products to cache
        cacheLookProductsUseCase.productsCacheRepository.state.value =
            CachedProductsEntry(
                sourceType = "look",
                sourceId = selectedLook.id,
                products = selectedProducts,
                filterGroups = emptyList()
            )

        // Maps each category to the id of the product's first variant that has render data.
        // Products with no category code or no such variant drop out, and if two products share a
        // category, toMap keeps the later one.
        val newSelectedVariants: Map<Category, String> =
            selectedProducts
                .mapNotNull { product ->
                    val category = product.categoryCode?.let { fromValue(it) } ?: return@mapNotNull null

                    product.variantResponses
                        .firstOrNull { it.selverelRenderData != null }
                        ?.let { variant ->
                            category to variant.id
                        }
                }
                .toMap()


        /* STATE DIFF + SESSION UPDATE */

        val oldProductIds = selectedVariantNativeProductIdsState
        val newProductIds = newSelectedVariants.keys

        // Determine which categories were removed
        val removedProducts = oldProductIds.filterNot { it in newProductIds }
        // If the old categories were {A, B} and the new ones are {A}, only B is removed; A is then
        // set again below with its new variant.
        removedProducts.forEach {
            appliedProductsHolder.removeCategory(it)
        }

        // Apply the variants of the new selection
        newSelectedVariants.forEach { (categoryId, variantId) ->

            appliedProductsHolder.setProduct(categoryId, variantId)
        }

        // Update state last (single source of truth)
        selectedVariantNativeProductIdsState = newSelectedVariants.keys
    }


}
