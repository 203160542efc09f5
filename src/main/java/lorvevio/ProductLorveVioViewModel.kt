package lorvevio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.scanner.availability.StoreAvailabilityFlag
import com.talsarex.scanner.ui.navigation.StoreDestination
import events.SharedEvents
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.scanner3.ScannerRoute
import app.scanner.PreferencesStore
import app.store.StoreStatusHolder

/**
 * ViewModel for the product scanner intro screen, saving the intro preference and emitting
 * navigation to the scanner or to the store dialog.
 *
 * @property localPrefs PreferencesStore local preferences storing whether the intro was shown
 * @property inStoreStateRepository repository holding the current inStore state
 * @property inStoreQuestionCache cache remembering the answer to the inStore question, if any
 */
class ProductLorveVioViewModel(
    private val localPrefs: PreferencesStore,
    private val inStoreStateRepository: StoreStatusHolder,
    private val navigator: SharedEvents,
    private val inStoreQuestionCache: StoreAvailabilityFlag
) : ViewModel() {

    /**
     * Only SkinCareTaskAction saves the preference and navigates; DoNotShowAgainChanged just
     * records the checkbox state.
     */
    sealed class Action {
        data class DoNotShowAgainChanged(val checked: Boolean) : lorvevio.ProductLorveVioViewModel.Action()
        object SkinCareTaskAction : lorvevio.ProductLorveVioViewModel.Action()
    }

    /**
     * Kept in memory until SkinCareTaskAction, so false is saved if the checkbox was never
     * checked.
     */
    private var lorveVioSeen = false

    private fun sendEffect(effect: ScannerRoute) {
        // Launched in viewModelScope, so routing is cancelled if the ViewModel is cleared first.
        viewModelScope.launch { suspendCoroutineUninterceptedOrReturn<Unit> { SharedEvents.send(navigator, effect, it) } }
    }

    fun onEvent(event: lorvevio.ProductLorveVioViewModel.Action) {
        when (event) {
            is lorvevio.ProductLorveVioViewModel.Action.DoNotShowAgainChanged -> {
                lorveVioSeen = event.checked
            }
            is lorvevio.ProductLorveVioViewModel.Action.SkinCareTaskAction -> {
                // apply() queues the write without blocking, so navigation is emitted before the
                // value is surely on disk.
                localPrefs.preferences.edit()
                    .putBoolean(
                        "did_show_product_scan_intro",
                        lorveVioSeen
                    )
                    .apply()

                // Read once, giving the store state at the moment of the action.
                val isInStore = inStoreStateRepository.isInStore.value
                when {
                    // A cached answer takes priority over detection, so the store dialog is
                    // skipped whenever one exists.
                    inStoreQuestionCache.inStock != null -> {
                        // the inStore state is already known from a previous action
                        inStoreQuestionCache.inStock?.let { inStoreDialogAnswer ->
                            inStoreQuestionCache.inStock = inStoreDialogAnswer
                            sendEffect(StoreDestination.ScannerView)
                        }
                    }
                    // Marking the cache true sends later actions through the first branch.
                    isInStore -> {
                        // we've detected earlier that we're in a store
                        inStoreQuestionCache.inStock = true
                        sendEffect(StoreDestination.ScannerView)
                    }
                    else -> {
                        // we detected that we're not in a store, so we show a dialog to ask the user their inStore state
                        sendEffect(StoreDestination.StoreDialog)
                    }
                }
            }
        }
    }
}
