package app.scanner2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.digits.EanCode
import app.scanner.ProductSearchUseCase
import app.scanner.availability.StoreAvailabilityFlag
import kotlinx.coroutines.launch

/**
 * Looks scanned or typed EANs up; the retry actions repeat [lastSearch].
 */
internal class ScannerViewModel(
    private val productSearchUseCase: ProductSearchUseCase,
    private val inStoreQuestionCache: StoreAvailabilityFlag,
) : ViewModel() {

    @JvmField
    var lastSearch: EanCode? = null

    /** Loading, failure or found page of the last search; null when cleared. */
    @JvmField
    val searchResult = MutableLiveData<Any?>()

    fun search(ean: EanCode) {
        lastSearch = ean
        viewModelScope.launch {
            productSearchUseCase.searchProduct(ean, inStoreQuestionCache.inStock == true)
                .collect { searchResult.value = it }
        }
    }
}
