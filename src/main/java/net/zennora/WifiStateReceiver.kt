/*
 * Decides whether the device is on store Wi-Fi. The result is IN_STORE only when the supplicant
 * state is COMPLETED and the quote-stripped SSID is in validSsids, and each decision is written to
 * repository.storeStatus. Updates arrive from broadcasts through onReceive and, on API 31 and
 * above, from networkCallback through onNetworkCapabilities. handleWifiInfo is synchronized. While
 * the state is IN_STORE, it defers the update to a job on ioScope and cancels any job still
 * pending, so only the newest deferred update applies.
 */
package net.zennora

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import app.preferences2.TimeoutUseCase
import app.net.log.BuildInfo
import app.store.StoreStatus
import app.store.StoreStatusHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Wi-Fi change observer that keeps the in-store status up to date.
 */
class WifiStateReceiver @Inject constructor(
    private val repository: StoreStatusHolder,
    getValidWifiSsidsUseCase: GetValidWifiSsidsUseCase,
    private val wifiManager: WifiManager,
    val intentFilter: IntentFilter,
    val connectivityManager: ConnectivityManager,
    private val timeoutUseCase: TimeoutUseCase,
    val buildInfo: BuildInfo,
    val context: Context,
    private val ioScope: CoroutineScope
) : BroadcastReceiver(), NetworkCallbackOwner {

    companion object

    var validSsids: List<String> = listOf("Example Guest")

    /**
     * Last seen SSID with quotes removed, compared against validSsids.
     */
    var ssid: String? = null
    var connectJob: Job? = null

    var storeState : StoreStatus = StoreStatus.NOT_IN_STORE

    /**
     * Whether the last capabilities reported Wi-Fi transport; this allows a single refresh when
     * the transport moves away from Wi-Fi.
     */
    private var wifiTransport = false
    /**
     * Created only on API 31 and above, because the adapter requires that level; null otherwise.
     */
    val networkCallback: NetworkCallbackAdapter? =
        if (buildInfo.sdkVersion >= Build.VERSION_CODES.S) {
            NetworkCallbackAdapter(this, kind = 0)
        } else {
            null
        }

    internal fun onNetworkCapabilities(
        network: Network?,
        capabilities: NetworkCapabilities?
    ) {
        // A null network gives null info. With capabilities, API 31+ prefers their WifiInfo
        // transport info and otherwise falls back to connectionInfo. Without capabilities,
        // connectionInfo is used.
        val info = when {
            network == null -> null
            capabilities != null -> {
                val info = if (buildInfo.sdkVersion >= Build.VERSION_CODES.S) {
                    (capabilities.transportInfo as? WifiInfo)
                        ?: wifiManager.connectionInfo
                } else {
                    wifiManager.connectionInfo
                }
                info ?: wifiManager.connectionInfo
            }
            else -> wifiManager.connectionInfo
        }

        // Example: Wi-Fi capabilities are handled and set the flag. The next non-Wi-Fi
        // capabilities are handled once and clear it, and later non-Wi-Fi ones are ignored. Lost
        // networks, which arrive with null capabilities, are always handled.
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                handleWifiInfo(info)
                wifiTransport = true
            } else if (wifiTransport) {
                // Wi-Fi transport lost; refresh once.
                handleWifiInfo(info)
                wifiTransport = false
            }
        } else {
            handleWifiInfo(info)
        }
    }

    @Synchronized
    private fun handleWifiInfo(wifiInfo: WifiInfo?) {
        if (wifiInfo != null) {
            val rawSsid = wifiInfo.ssid
            // The platform may wrap the SSID in quotes, and stripping them lets it match the plain
            // names in validSsids.
            ssid = rawSsid.replace("\"", "")
            if (storeState == StoreStatus.IN_STORE) {
                val state = wifiInfo.supplicantState
                connectJob?.cancel()
                connectJob = ioScope.launch {
                    synchronized(this@WifiStateReceiver) {
                        // The launched block takes the same lock. The isActive check skips an
                        // update whose job was cancelled while it waited.
                        if (isActive) updateStoreState(state)
                    }
                }
            } else {
                val state = wifiInfo.supplicantState
                updateStoreState(state)
            }
        } else {
            // Without info, the SSID becomes "unknown ssid" and the state is treated as COMPLETED,
            // so the result is IN_STORE only if that string is in validSsids.
            ssid = "unknown ssid".replace("\"", "")
            if (storeState == StoreStatus.IN_STORE) {
                val state = SupplicantState.COMPLETED
                connectJob?.cancel()
                connectJob = ioScope.launch {
                    synchronized(this@WifiStateReceiver) {
                        if (isActive) updateStoreState(state)
                    }
                }
            } else {
                updateStoreState(SupplicantState.COMPLETED)
            }
        }
    }

    /**
     * Any supplicant state other than COMPLETED yields NOT_IN_STORE, whatever the SSID.
     */
    internal fun updateStoreState(supplicantState: SupplicantState) {
        storeState = when (supplicantState) {
            SupplicantState.COMPLETED -> {
                if (ssid in validSsids) StoreStatus.IN_STORE
                else StoreStatus.NOT_IN_STORE
            }
            else -> StoreStatus.NOT_IN_STORE
        }
        repository.storeStatus.value = storeState
    }


    /**
     * The intent is not inspected; every broadcast rereads the current connection info.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        val info = wifiManager.connectionInfo
        handleWifiInfo(info)
    }
}
