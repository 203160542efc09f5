// Stand-in for the com.zenvoto SDK's facade (its servers can't be had): K() is its push API, which keeps this install's push token in the SDK's preferences
// and the app's handler for opened notifications.
package al

import com.zenvoto.core.api.result.CompletionListener
import com.zenvoto.mobileengage.api.event.EventHandler
import pushsdk.PushSdk

object d_2 {
    @JvmStatic
    fun K(): Push = Push

    object Push {
        /** Told when the user opens one of the SDK's notifications. */
        @Volatile
        private var eventHandler: EventHandler? = null

        val notificationEventHandler: EventHandler? get() = eventHandler

        fun setNotificationEventHandler(eventHandler: EventHandler) {
            this.eventHandler = eventHandler
        }

        fun setPushToken(pushToken: String, completionListener: CompletionListener) = store(pushToken, completionListener)

        fun clearPushToken(completionListener: CompletionListener) = store(null, completionListener)

        /** Fails when PushSdk.setup has not run yet, as the SDK does. */
        private fun store(pushToken: String?, completionListener: CompletionListener) {
            val error = runCatching {
                val container = checkNotNull(PushSdk.container) { "Zenvoto SDK is not set up" }
                container.config.application.getSharedPreferences("zenvoto_push_sdk", 0).edit()
                    .putString("push_token", pushToken).apply()
            }.exceptionOrNull()
            completionListener.onCompleted(error)
        }
    }
}
