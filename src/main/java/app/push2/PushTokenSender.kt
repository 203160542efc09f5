package app.push2

import app.zenvoto.ZenvotoTrackerRegistry
import app.zenvoto.ZenvotoCompletionCallback
import app.zenvoto.EvtetraNetworkCapture
import app.preferences2.Logger2
import app.globals.Globals2
import coroutine.ViewModelOwnerUtils

class PushTokenSender(private val zenvotoWrapper: ZenvotoTrackerRegistry) {

    /**
     * The application code only shapes the capture URL, falling back to "unknown-app-code" when
     * blank or missing. The token is sent regardless.
     */
    fun setPushToken2(pushToken: String) {
        val code = zenvotoWrapper.getTracker().applicationCodeProvider
            .getApplicationCode()?.takeIf { it.isNotBlank() } ?: "unknown-app-code"
        val url = "https://me-client.eservice.zenvoto.net/v3/apps/$code/client/push-token"
        // If the capture cannot start, the failure is logged and the capture becomes null. The
        // token is still sent through the push client.
        val networkCapture = runCatching {
            Globals2.executeRequest(url, "Set Zenvoto push token")
        }
            .onFailure { throwable ->
                Logger2.warnWithThrowable(
                    tag = "ZenvotoEvtetraTracker",
                    message = "Unable to start Evtetra capture for Set Zenvoto push token",
                    throwable = throwable
                )
            }
            .getOrNull()
        val pushClient = ViewModelOwnerUtils.getPushClient()
        pushClient.setPushToken(
            pushToken,
            ZenvotoCompletionCallback(EvtetraNetworkCapture(networkCapture, "PUT", 200), 1)
        )
    }
}
