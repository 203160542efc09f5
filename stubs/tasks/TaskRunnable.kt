// Stand-in for R8's merged runnables: kind 11 reports a closed surface to a session's error listener (CameraX); kind 16 is the com.zenvoto push
// SDK's handling of one of its push messages (AppUtil.handleRemoteMessage): it keeps a message sent to the inbox in the SDK's inbox and shows the
// message as a notification that opens the app.
package tasks

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.camera.core.impl.SessionConfig
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage

class TaskRunnable(val first: Any?, val kind: Int, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            11 -> (first as SessionConfig.ErrorListener).onError(
                second as SessionConfig,
                SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET
            )
            16 -> {
                val context = first as Context
                val message = second as RemoteMessage
                val data = message.data
                app.inbox.InboxAccess.messageInbox().receive(data)
                val channelId = data["channel_id"] ?: "ems_sdk_default"
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(channelId) == null) {
                    manager.createNotificationChannel(NotificationChannel(channelId, "Messages", NotificationManager.IMPORTANCE_DEFAULT))
                }
                val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
                val builder = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
                    .setContentTitle(data["title"] ?: message.notification?.title)
                    .setContentText(data["body"] ?: message.notification?.body)
                    .setAutoCancel(true)
                if (launch != null) {
                    builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
                }
                manager.notify((message.messageId ?: data.toString()).hashCode(), builder.build())
            }
            else -> throw IllegalStateException("No task for kind $kind")
        }
    }
}
