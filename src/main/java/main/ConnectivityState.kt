package main

/** Whether the device has a network: the main screen's tab bar shows an offline badge while Disconnected. */
enum class ConnectivityState {
    Connected,
    Disconnected,
}
