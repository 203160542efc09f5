// Missing member of ConnectionStatusViewModel, written from its caller InStoreDetectionDevActivity:
// the in-store detection status, read from the view model's wifi states once a second.
package com.talsarex.main.ui.settings.debug

import app.inbox.ui2.ConnectionStatusViewModel
import instore.ConnectionStatus
import instore.NetworkDeviceDetails
import instore.WifiNetworkInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

val ConnectionStatusViewModel.connectionStatus: Flow<ConnectionStatus>
    get() = flow {
        while (true) {
            emit(readConnectionStatus())
            delay(1000L)
        }
    }

// No network, not on wifi, on a wifi outside the store, or on the store's wifi with how it was recognised.
private fun ConnectionStatusViewModel.readConnectionStatus(): ConnectionStatus {
    if (connectivityManager.activeNetwork == null) return ConnectionStatus.NO_INTERNET_CONNECTION
    if (!isWifiConnectedState.value) return ConnectionStatus.NOT_CONNECTED
    if (!isInStoreState.value) return ConnectionStatus.PUBLIC_WIFI_CONNECTED
    @Suppress("DEPRECATION")
    val wifiInfo = wifiManager.connectionInfo
    val detail = if (isConnectedToAllowedSsid()) NetworkDeviceDetails.StoreNetwork else NetworkDeviceDetails.WifiDetails(wifiInfo.bssid ?: "")
    @Suppress("DEPRECATION")
    val ip = wifiInfo.ipAddress
    val ipAddress = listOf(0, 8, 16, 24).joinToString(".") { ((ip shr it) and 0xff).toString() }
    return ConnectionStatus.STORE_WIFI_CONNECTED(detail, WifiNetworkInfo(currentSsidState.value, ipAddress))
}
