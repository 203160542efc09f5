// Missing project class, written from its caller InStoreDetectionDevActivity: what identified the store wifi.
package instore

sealed class NetworkDeviceDetails {
    /** The SSID is one of the store's valid SSIDs. */
    data object StoreNetwork : NetworkDeviceDetails()

    /** Recognised by the access point; [macAddress] is its BSSID. */
    data class WifiDetails(val macAddress: String) : NetworkDeviceDetails()
}
