// Missing project class, written from its callers and MultiEventReceiver (flag 6): hands a native→web event to MainActivity as a local broadcast.
package app.navigation2

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base2.BaseApplication
import com.talsarex.base.web_interop.event.NativeToWebEvent
import kotlinx.serialization.json.Json

object EventDispatcher {
    const val ACTION = "com.talsarex.native.event"
    const val EXTRA_EVENT = "native_to_web_event"

    /** The receiver decodes the JSON and forwards the event to the plugin that sends it to the web. */
    @JvmStatic
    fun dispatch(event: NativeToWebEvent) {
        val json = Json.encodeToString(NativeToWebEvent.serializer(), event)
        LocalBroadcastManager.getInstance(BaseApplication.instance)
            .sendBroadcast(Intent(ACTION).putExtra(EXTRA_EVENT, json))
    }
}
