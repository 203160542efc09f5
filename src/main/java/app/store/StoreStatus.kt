package app.store

/**
 * Whether the device is in a store (detected from the Wi-Fi SSID), or the user's answer to the in-store question
 * ([StoreAnswer]).
 */
enum class StoreStatus {
    IN_STORE,
    NOT_IN_STORE,
}
