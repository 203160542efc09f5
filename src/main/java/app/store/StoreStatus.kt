package app.store

/**
 * Whether the device is in a store (detected from the Wi-Fi SSID).
 */
enum class StoreStatus {
    IN_STORE,
    NOT_IN_STORE,
}
