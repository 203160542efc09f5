package app.inbox.ui2

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.ScopeProvider
import app.net.log.AppConfig
import app.permission.PermissionRequester
import app.preferences2.Logger2
import app.store.StoreState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.zennora.NetworkCallbackAdapter
import net.zennora.WifiStateReceiver
import ui.state.SwipeStateHolder

/**
 *  View model to hold and observe wifi connection status.
 *  On Android >= 12 it registers a [NetworkCallbackAdapter] to follow wifi connects/disconnects.
 *  @see WifiStateReceiver
 *  @see NetworkCallbackAdapter
 */
class ConnectionStatusViewModel(
    val config: AppConfig,
    val permissionContract: PermissionRequester,
    val connectivityManager: ConnectivityManager,
    val wifiDetector: WifiStateReceiver,
    val wifiManager: WifiManager,
    val timer: SwipeStateHolder,
    val scopeProvider: ScopeProvider,
    private val scope: CoroutineScope? = null,
) : ViewModel() {

    var connectionJob: Job? = null

    // list of valid ssids
    val allowedSsids: MutableState<List<String>> = mutableStateOf(wifiDetector.validSsids)
    /**
     * This exposes the same MutableState, so writes here change the list the SSID checks use.
     */
    val allowedSsidsState = allowedSsids

    val sourceName = config.sourceName
    val sdkVersion = config.sdkVersion
    val appVersion = config.appVersion

    // wifi connection status
    val isWifiConnectedState = mutableStateOf(false)

    // current ssid
    private val currentSsid = mutableStateOf("")
    val currentSsidState = currentSsid

    // whether the device is in store
    val isWifiState = mutableStateOf(false)
    val isInStoreState = isWifiState

    // whether fine location access is granted (checkLocationPermission / requestLocationPermission)
    val locationPermissionState = mutableStateOf(false)
    val isPermissionGranted get() = locationPermissionState

    // the countdown shown while connected outside the allowed networks in store
    val swipeState get() = timer

    // restarts the countdown effect when it changes; nothing in the screen's code sets it yet
    val isPausedState = mutableStateOf(false)

    // whether wifi is enabled
    val isWifiEnabled = mutableStateOf(false)
    val isWifiEnabledState = isWifiEnabled

    /**
     * Network callback, only created from Android 12 (API 31) on.
     * It is triggered as the network connects / disconnects
     */
    val networkCallback =
        if (sdkVersion >= Build.VERSION_CODES.S) NetworkCallbackAdapter(this, 1)
        else null

    // return true if in store and the current ssid is not a valid one
    fun isConnectedOutsideAllowedSsid(): Boolean {
        return !allowedSsids.value.contains(currentSsid.value) && isWifiState.value
    }

    // return true if in store and the current ssid is a valid one
    fun isConnectedToAllowedSsid(): Boolean {
        return isWifiState.value && allowedSsids.value.contains(currentSsid.value)
    }

    /**
     * Kotlin initialises properties in declaration order, so sdkVersion and networkCallback are
     * already set when this block runs.
     */
    init {
        if (sdkVersion >= Build.VERSION_CODES.S) {
            networkCallback?.let {
                // Registered before the active network is read, so later connects and disconnects
                // reach updateFromCapabilities.
                connectivityManager.registerDefaultNetworkCallback(it)
            }
            val capabilities = connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )
            // Only a wifi transport carries a WifiInfo; otherwise the SSID keeps its initial
            // value.
            if (capabilities?.transportInfo is WifiInfo) {
                val wifiInfo = capabilities.transportInfo as WifiInfo
                val ssid = wifiInfo.ssid
                currentSsid.value = ssid.removeSurrounding("\"")
            }
        }

        refreshWifiState()
        // isInStoreState is the same state object as isWifiState, so this write feeds both SSID
        // checks.
        isInStoreState.value = wifiDetector.storeState == StoreState.IN_STORE
        // Both jobs run on the provider's IO dispatcher in the scope returned by getScope.
        getScope().launch(scopeProvider.io, block = checkLocationPermission(this@ConnectionStatusViewModel))
        // Merged lambda LocaleSideEffectHandler kind 13 (its flow, ColorsViewModel4, is missing): the
        // job keeps the wifi and in-store status current while the screen is open, once a second.
        getScope().launch(scopeProvider.io) {
            connectionJob = launch {
                while (isActive) {
                    refreshWifiState()
                    isInStoreState.value = wifiDetector.storeState == StoreState.IN_STORE
                    delay(1000L)
                }
            }
        }
    }

    // return the provided scope or default view model scope
    fun getScope(): CoroutineScope {
        // An injected scope replaces viewModelScope, which is cancelled when the view model is
        // cleared.
        return scope ?: viewModelScope
    }

    // update ssid name and connection status
    internal fun updateFromCapabilities(capabilities: NetworkCapabilities?) {
        // A null capabilities value or a non-wifi transport both take the disconnected branch.
        val currentWifiInfo = capabilities?.transportInfo as? WifiInfo
        if (currentWifiInfo != null) {
            currentSsid.value = currentWifiInfo.ssid.removeSurrounding("\"")
            isWifiConnectedState.value = true
        } else {
            currentSsid.value = ""
            isWifiConnectedState.value = false
        }
    }

    /**
     * Unregisters the wifi detector's network callback and refreshes the wifi status.
     */
    fun release() {
        if (wifiDetector.buildInfo.sdkVersion >= Build.VERSION_CODES.S) {
            wifiDetector.networkCallback?.let {
                // unregisterNetworkCallback throws for a callback that is not registered; that
                // failure is only logged, and only when logging is enabled.
                runCatching {
                    wifiDetector.connectivityManager.unregisterNetworkCallback(it)
                }.onFailure {
                    val tag = WifiStateReceiver::class.simpleName.toString()
                    if (Logger2.isLoggingEnabled) {
                        Log.v(tag, "Unregister wifi detector network call, which is not present anymore ")
                    }
                }
            }
        }
        getScope().launch(scopeProvider.io) { timer }
        // Before Android 12 there is no callback, so the detector is asked to recompute its state
        // directly.
        if (config.sdkVersion < Build.VERSION_CODES.S) {
            wifiDetector.onReceive(null, Intent())
        }
    }

    override fun onCleared() {
        networkCallback?.let {
            runCatching { connectivityManager.unregisterNetworkCallback(it) }
        }
        super.onCleared()
    }

    // refresh the wifi connection status
    internal fun refreshWifiState() {
        // The previous value is captured first, because both branches overwrite the state before
        // any comparison.
        val oldValue = isWifiConnectedState.value
        if (sdkVersion >= Build.VERSION_CODES.S) {
            // Starts from false, so it ends true only when an active network exists and is of wifi
            // type.
            isWifiConnectedState.value = false
            if (connectivityManager.activeNetwork != null) {
                val active = connectivityManager.activeNetworkInfo
                if (active != null && active.type == ConnectivityManager.TYPE_WIFI) {
                    isWifiConnectedState.value = true
                }
            }
        } else {
            @Suppress("DEPRECATION")
            val wifiInfo = wifiManager.connectionInfo
            // Connected needs all three: wifi enabled, supplicant handshake completed, and a known
            // SSID. WifiManager reports a hidden or unreadable SSID as "<unknown ssid>".
            isWifiConnectedState.value = isWifiEnabled.value &&
                    wifiInfo.supplicantState == SupplicantState.COMPLETED &&
                    wifiInfo.ssid.lowercase() != "<unknown ssid>"

            // The detector is notified only when the connection status actually changes.
            if (isWifiConnectedState.value != oldValue) {
                wifiDetector.onReceive(null, Intent())
            }
        }
    }

    /**
     * Empty companion that serves as a receiver for extension functions.
     */
    companion object
}
