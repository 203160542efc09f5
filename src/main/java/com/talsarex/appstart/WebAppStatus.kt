package com.talsarex.appstart

/**
 * Where the web app stands on its bridge: UNAVAILABLE until the Capacitor bridge is ready,
 * BRIDGE_READY once it is (the web app can be loaded), AVAILABLE once the web app has started.
 */
enum class WebAppStatus {
    UNAVAILABLE,
    BRIDGE_READY,
    AVAILABLE,
}
