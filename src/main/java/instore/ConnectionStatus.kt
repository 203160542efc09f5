// Missing project class, written from its caller InStoreDetectionDevActivity: the in-store detection result.
package instore

/** Where the device stands: no network, not on wifi, on a public wifi, or on the store's wifi. */
sealed class ConnectionStatus {
    data object NO_INTERNET_CONNECTION : ConnectionStatus()
    data object NOT_CONNECTED : ConnectionStatus()
    data object PUBLIC_WIFI_CONNECTED : ConnectionStatus()

    /** [otherSideDetail] tells how the store network was recognised. */
    data class STORE_WIFI_CONNECTED(
        val otherSideDetail: NetworkDeviceDetails,
        val wifiNetworkInfo: WifiNetworkInfo,
    ) : ConnectionStatus()
}

/** The connected wifi's name and the device's address in it. */
data class WifiNetworkInfo(val ssid: String, val ipAddress: String)
