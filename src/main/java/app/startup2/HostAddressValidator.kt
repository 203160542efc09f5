package app.startup2

import app.activity.log.BridgeLifecycleTracker

internal class HostAddressValidator(private val webBridge: BridgeLifecycleTracker) {

    private val ipAddressPattern = Regex(
        "^\\d{1,3}(\\.\\d{1,3}){3}(:\\d+)?$"
    )

    companion object {
        private val simpleClassName: String = HostAddressValidator::class.simpleName ?: ""
    }
}
