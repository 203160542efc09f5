package app.makeup2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.beauty.LookRenderer
import app.beauty.ProductDetailsUseCase
import app.beauty.ProductUiMapper
import app.beauty.ProductsUseCase
import discover.ProductVariantsUiState
import events.SharedEvents
import app.navigation2.CachedValue
import app.plugin.PluginProvider
import app.product3.Product2
import app.product3.ProductColor
import app.product3.ProductItem
import app.product3.ProductWithColors
import app.defaults.InboxResultSuccess
import com.talsarex.base.web_interop.event.SnackbarPlugin
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// ─────────────────────────────────────────────────────────────────────────────
// ProductViewModel
// ─────────────────────────────────────────────────────────────────────────────

/**
 * ViewModel for the product Details screen.
 *
 * Loads the product for [variantId] through [ProductsUseCase], exposes its colour options
 * as [ProductVariantsUiState] in [stateFlow] and forwards web messages from the
 * [SnackbarPlugin] to the same state.
 *
 * The [variantId] argument is read from the [SavedStateHandle].
 */
@HiltViewModel
class ProductViewModel @Inject constructor(
    private val getProductUseCase: ProductsUseCase,
    private val mapProductToProductItemUseCase: ProductUiMapper,
    productDetailsUseCase: ProductDetailsUseCase,
    val renderStateHolder: LookRenderer,
    val navigator: SharedEvents,
    val eventDispatcher: CachedValue,
    pluginProvider: PluginProvider,
    val webMessageConsumer: CachedValue,
    savedStateHandle: SavedStateHandle,

    ) : ViewModel() {

    /**
     * Throws IllegalStateException during construction if the saved state has no variantId.
     */
    private val variantId: String = checkNotNull(savedStateHandle["variantId"])

    val _stateFlow = MutableStateFlow(
        ProductVariantsUiState(
            colorOptions = emptyList(),
            selectedColorOption = null,
            productItem = null,
            cartMessage = null,
        )
    )

    val stateFlow: StateFlow<ProductVariantsUiState> = _stateFlow.asStateFlow()

    /** The mutable state, under the name CartAction updates it by (the cart message). */
    @JvmField
    val stateFlowSource: MutableStateFlow<ProductVariantsUiState> = _stateFlow

    /**
     * Full product fetched from the API for the current [variantId]
     */
    private var product: Product2? = null

    init {
        viewModelScope.launch {
            // Each emission replaces the colour options and selects the colour of [variantId].
            getProductUseCase(variantId)
                .filterIsInstance<InboxResultSuccess>()
                .map { (productWithColors) -> productWithColors as ProductWithColors? }
                .filterNotNull()
                .onEach { productWithColors ->
                    product = productWithColors.product
                    val colorOptions = productWithColors.colors.filterIsInstance<ProductColor>()
                    // An empty colour list gives no selection, so productItem is null and no look
                    // is set.
                    val selectedColorOption = colorOptions.find { it.variantId == variantId } ?: colorOptions.firstOrNull()
                    // Relies on product being assigned just above, because findVariantItem reads
                    // the field.
                    val productItem = findVariantItem(selectedColorOption)
                    _stateFlow.update {
                        it.copy(
                            colorOptions = colorOptions,
                            selectedColorOption = selectedColorOption,
                            productItem = productItem,
                        )
                    }
                    // Render the look of the selected variant when it carries makeup data
                    if (productItem != null) {
                        val makeupCategory = productItem.makeupCategory
                        val renderData = productItem.selverelRenderData
                        // putRenderData is called only when both category and render data are present.
                        if (makeupCategory != null && renderData != null) {
                            renderStateHolder.putRenderData(makeupCategory, renderData)
                        }
                    }
                }
                .launchIn(this)
        }
        // Without the plugin, web messages never reach the state.
        val plugin = pluginProvider.getPluginInstance(SnackbarPlugin::class)
        if (plugin != null) {
            plugin.webMessageToShow
                .filterNotNull()
                .onEach { message ->
                    // Ignore a message that was already consumed
                    if (message.tag != webMessageConsumer.text) {
                        // The id is recorded before the skip check, so a skipped message is never
                        // shown later either.
                        webMessageConsumer.text = message.tag
                        if (webMessageConsumer.count > 0) {
                            // Each new message skipped here uses up one count.
                            webMessageConsumer.count--
                        } else {
                            _stateFlow.update { it.copy(cartMessage = message.name) }
                        }
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Returns null if the product is not loaded yet or no variant id matches the option.
     */
    fun findVariantItem(colorOption: ProductColor?): ProductItem? {
        val p = product ?: return null
        // Linear scan of in-memory variant list — no extra network call.
        val selectedVariantResponse = p.variantResponses.find { it.id == colorOption?.variantId } ?: return null
        // Populate makeupCategory and selverelRenderData for the selected variant.
        return mapProductToProductItemUseCase.mapProduct(p, true, selectedVariantResponse)
    }
}
