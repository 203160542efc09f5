/*
 * Sends a push token through the object returned by al.d_2.K(), with a completion callback that
 * carries an EvtetraNetworkCapture for a "PUT" expecting 200. The tracker's application code
 * builds the capture URL and falls back to "unknown-app-code" when it is null or blank.
 */
package app.push2

import app.zenvoto.ZenvotoTrackerRegistry
import app.zenvoto.ZenvotoCompletionCallback
import app.zenvoto.EvtetraNetworkCapture
import app.preferences2.Logger2

class PushTokenSender(private val zenvotoWrapper: ZenvotoTrackerRegistry) {

    fun setPushToken2(pushToken: String) {
        val code = zenvotoWrapper.getTracker().applicationCodeProvider
            .getApplicationCode()?.takeIf { it.isNotBlank() } ?: "unknown-app-code"
        val url = "https://me-client.eservice.zenvoto.net/v3/apps/$code/client/push-token"
        // If fw.d_2.c throws, a warning is logged and null goes into the capture, so the token is
        // still sent.
        val networkCapture = runCatching {
            fw.d_2.c(url, "Set Zenvoto push token")
        }
            .onFailure { throwable ->
                Logger2.warnWithThrowable(
                    "ZenvotoEvtetraTracker",
                    "Unable to start Evtetra capture for Set Zenvoto push token",
                    throwable
                )
            }
            .getOrNull()
        val pushClient = al.d_2.K()
        pushClient.setPushToken(
            pushToken,
            ZenvotoCompletionCallback(EvtetraNetworkCapture(networkCapture, "PUT", 200), 1)
        )
    }
}
