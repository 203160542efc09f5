/*
 * Receives Firebase Cloud Messaging pushes and token updates. Each message is logged at debug
 * level (ID, type, every data entry, notification title and body) and then passed to
 * handleRemoteMessage. Messages with data also log their campaign ID through recordError. New
 * tokens are forwarded to the PushTokenSender taken from the app's component.
 */
package com.talsarex.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.base2.AppProvider
import dagger.hilt.android.EntryPointAccessors
import app.injection.AppComponent
import app.preferences2.Logger2 as Logger
import app.common.handleRemoteMessage
import pushtoken.PushTokenEntryPoint
import app.push2.PushTokenSender

class DouglasMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Logger.debug(TAG, "New push message received:")
        Logger.debug(TAG, "Message ID: ${remoteMessage.messageId}")
        Logger.debug(TAG, "Message Type: ${remoteMessage.messageType}")

        // Notification-only messages carry an empty data map, so they log no campaign ID.
        if (remoteMessage.data.isNotEmpty()) {
            Logger.debug(TAG, "Data Payload:")
            remoteMessage.data.forEach { entry ->
                Logger.debug(TAG, "${entry.key}: ${entry.value}")
            }
            // An absent key gives null, which is logged as "MISSING".
            val campaignId = remoteMessage.data["ems.multichannel_id"]
            // Logged under the tag suffixed with _LOG, with a new PushCampaignIDLogInfo instance
            // as the throwable.
            Logger.recordError(
                "${TAG}_LOG",
                "CampaignID: ${campaignId ?: "MISSING"}",
                PushCampaignIDLogInfo()
            )
        }

        // The notification is null for data-only messages, so this block is skipped.
        remoteMessage.notification?.let { notification ->
            Logger.debug(TAG, "Notification Payload:")
            Logger.debug(TAG, "Title: ${notification.title}")
            Logger.debug(TAG, "Body: ${notification.body}")
        }

        handleRemoteMessage(service = this, remoteMessage = remoteMessage)
    }

    override fun onNewToken(token: String) {
        Logger.debug(TAG, "update on fcm pushToken: $token")

        // The entry point is cast to AppComponent; a different object type fails here with
        // ClassCastException.
        val appComponent = EntryPointAccessors.fromApplication(
            AppProvider.getApplication(), PushTokenEntryPoint::class.java
        ) as AppComponent

        val pushSender = appComponent.authStoreProvider.get() as PushTokenSender

        pushSender.setPushToken2(token)
    }

    // Marker throwable attached to the campaign ID log entries
    class PushCampaignIDLogInfo : IllegalStateException()

    companion object {
        private const val TAG = "DouglasMessagingService"
    }
}
