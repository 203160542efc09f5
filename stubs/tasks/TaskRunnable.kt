// Stand-in for R8's merged runnables: kind 11 reports a closed surface to a session's error listener (CameraX); kind 16 is the com.zenvoto push
// SDK's handling of one of its push messages (AppUtil.handleRemoteMessage): it keeps a message sent to the inbox in the SDK's inbox and shows the
// message as a notification whose tap the SDK handles (notifications.NotificationOpenActivity: the app's handler gets the message, the app opens).
package tasks

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.camera.core.impl.SessionConfig
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import notifications.NotificationOpenActivity
import org.json.JSONObject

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
                val id = (message.messageId ?: data.toString()).hashCode()
                val open = Intent(context, NotificationOpenActivity::class.java).putExtra(NotificationOpenActivity.MESSAGE, JSONObject(data).toString())
                val builder = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
                    .setContentTitle(data["title"] ?: message.notification?.title)
                    .setContentText(data["body"] ?: message.notification?.body)
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
                manager.notify(id, builder.build())
            }
            else -> throw IllegalStateException("No task for kind $kind")
        }
    }
}
