// Stand-in for the com.zenvoto SDK's handling of a tapped notification (the SDK is not served): the activity its push notifications open.
// It hands the message it showed to the app's notification event handler as "push:payload", then the message's default action, where that
// names an event, as that event with the action's payload (the app handles "DeepLink"), and opens the app.
package notifications

import android.app.Activity
import android.os.Bundle
import org.json.JSONObject

class NotificationOpenActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val handler = al.d_2.K().notificationEventHandler
        val message = intent.getStringExtra(MESSAGE)?.let(::JSONObject)
        if (handler != null && message != null) {
            handler.handleEvent(this, "push:payload", message)
            val action = runCatching { JSONObject(message.getString("defaultAction")) }.getOrNull()
            action?.optString("name")?.takeIf { it.isNotEmpty() }?.let { handler.handleEvent(this, it, action.optJSONObject("payload")) }
        }
        packageManager.getLaunchIntentForPackage(packageName)?.let(::startActivity)
        finish()
    }

    companion object {
        /** The data of the message the notification shows, as JSON. */
        const val MESSAGE = "message"
    }
}
