// Stand-in for the com.zenvoto SDK's holder of the app's silent-notification listener (the SDK is not served): the listener the app set, or null.
package push

import messages.NotificationInfo

class SilentNotificationInformationListenerProvider(var listener: NotificationInformationListener? = null) {
    /** Told the information of each silent notification. */
    fun interface NotificationInformationListener {
        fun onNotificationInformationReceived(notificationInformation: NotificationInfo)
    }
}
