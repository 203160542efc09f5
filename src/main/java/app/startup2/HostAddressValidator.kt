package app.startup2

import app.activity.log.BridgeLifecycleTracker

class HostAddressValidator(val webBridge: BridgeLifecycleTracker) {

    private val ipAddressPattern = Regex(
        "^\\d{1,3}(\\.\\d{1,3}){3}(:\\d+)?$"
    )

    /**
     * A host given as an IPv4 address (with an optional port) is reached over plain http.
     */
    fun isHttpAllowed(host: String): Boolean = ipAddressPattern.matches(host)

    companion object {
        val TAG: String = HostAddressValidator::class.simpleName ?: ""
    }
}
