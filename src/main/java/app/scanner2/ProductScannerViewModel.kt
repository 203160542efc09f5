package app.scanner2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.digits.EanCode
import app.scanner.DispatcherHolder
import app.scanner.ProductSearchUseCase
import app.scanner.availability.StoreAvailabilityFlag
import kotlinx.coroutines.launch
import cb.k

class ProductScannerViewModel(
    val getDetailPageUrlUseCase: ProductSearchUseCase,
    val openProductDetailPageUseCase: DispatcherHolder,
    val inStoreQuestionCache: StoreAvailabilityFlag
) : ViewModel() {

    /**
     * Events are untyped, so observers must cast each value themselves. The retry actions clear it.
     */
    val mutableEvents = MutableLiveData<Any?>()

    var selectedEan: EanCode? = null

    /**
     * Read-only view of [mutableEvents] for observers.
     */
    val events: LiveData<Any?> = mutableEvents

    val mutableVisible = MutableLiveData(false)

    val visible: LiveData<Boolean> = mutableVisible

    fun onProductScanned(ean: EanCode) {
        selectedEan = ean
        viewModelScope.launch {
            // Loading, failure or found page, in that order, as the search emits them; a found page goes to the web
            // and closes the scanner (cb/k.kt kind 1).
            getDetailPageUrlUseCase.searchProduct(ean, inStoreQuestionCache.inStock == true)
                .collect(k(this@ProductScannerViewModel, 1))
        }
    }
}
