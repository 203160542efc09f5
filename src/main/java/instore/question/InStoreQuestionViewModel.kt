/*
 * Holds the in-store question screen's state and turns its events into state changes, settings
 * visits or navigation. State lives in one private MutableStateFlow that is exposed read-only as
 * uiStateFlow, and every change goes through update with copy. Selecting an answer only records
 * it. Confirming writes the choice to the availability flag and then sends the scanner
 * destination.
 */
package instore.question

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.scanner.availability.StoreAvailabilityFlag
import app.store.StoreAnswer
import com.talsarex.appstart.domain.MultiRoleHolder
import com.talsarex.appstart.domain.contextHolder
import com.talsarex.appstart.domain.session
import com.talsarex.scanner.ui.navigation.StoreDestination
import events.SharedEvents
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InStoreQuestionViewModel(
    private val inStoreQuestionCache: StoreAvailabilityFlag,
    private val navigator: SharedEvents,
    context: Context,
    private val appSettings: MultiRoleHolder,
) : ViewModel() {

    /**
     * Starts with IN_STORE selected and permission off; init then overwrites the permission flag.
     */
    private val uiState = MutableStateFlow(
        InStoreQuestionUiState(
            selectedInStoreAnswer = StoreAnswer.IN_STORE,
            locationPermissionEnabled = false
        )
    )
    val uiStateFlow = uiState.asStateFlow()

    init {
        // Reads the fine-location grant from the context held by appSettings, so a granted
        // permission turns the initial false into true.
        val locationPermissionEnabled = ContextCompat.checkSelfPermission(
            appSettings.contextHolder.context,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        uiState.update { it.copy(locationPermissionEnabled = locationPermissionEnabled) }
    }

    fun onEvent(event: InStoreQuestionEvent) {
        when (event) {
            is OnInStoreAnswerSelected -> {
                uiState.update { it.copy(selectedInStoreAnswer = event.inStoreAnswer) }
            }

            is OnInStoreSelectConfirmed -> {
                // Any answer other than IN_STORE is stored as not in stock.
                val isInStore = uiState.value.selectedInStoreAnswer == StoreAnswer.IN_STORE
                inStoreQuestionCache.inStock = isInStore
                // The send suspends inside viewModelScope, so onEvent returns at once while
                // navigation to ScannerView proceeds.
                viewModelScope.launch { suspendCoroutineUninterceptedOrReturn<Unit> { SharedEvents.send(navigator, StoreDestination.ScannerView, it) } }
            }

            is OnContinueClicked -> {
                // Destructures by component order, so the event's first two components must stay
                // in this order.
                val (inStoreSelected, openSettings) = event
                val locationPermissionEnabled = uiState.value.locationPermissionEnabled
                // Order matters: with inStoreSelected and permission both true, settings open;
                // with permission false, the flag is only set true; without inStoreSelected,
                // settings open only when openSettings is true.
                when {
                    inStoreSelected && locationPermissionEnabled -> {
                        appSettings.session.openAppSettings()
                    }

                    inStoreSelected -> {
                        uiState.update { it.copy(locationPermissionEnabled = true) }
                    }

                    else -> {
                        if (openSettings) {
                            appSettings.session.openAppSettings()
                        }
                    }
                }
            }
        }
    }

    fun onLocationPermissionGranted() {
        uiState.update { it.copy(locationPermissionEnabled = true) }
    }

    /** A denial the system will not ask about again leads to the app's settings page, where the permission can still be given. */
    fun onLocationPermissionDenied(context: Context) {
        uiState.update { it.copy(locationPermissionEnabled = false) }
        // Without an Activity the rationale check can't run, so only the state is cleared.
        val activity = context as? Activity ?: return
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            appSettings.session.openAppSettings()
        }
    }
}
