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

class ProductScannerViewModel(
    val getDetailPageUrlUseCase: ProductSearchUseCase,
    val openProductDetailPageUseCase: DispatcherHolder,
    val inStoreQuestionCache: StoreAvailabilityFlag
) : ViewModel() {

    /**
     * Events are untyped, so observers must cast each value themselves.
     */
    private val mutableEvents = MutableLiveData<Any?>()

    var selectedEan: EanCode? = null

    /**
     * Exposed read-only so that only this ViewModel can post events.
     */
    val events: LiveData<Any?> = mutableEvents

    private val mutableVisible = MutableLiveData(false)

    val visible: LiveData<Boolean> = mutableVisible

    fun onProductScanned(ean: EanCode) {
        viewModelScope.launch {
        }
    }
}
