// Stand-in for the com.zenvoto push SDK's dependency container: what PushSdk.setup made (the client id of this install, the setup configuration, its logger,
// the contact APIs, which keep the contact in the SDK's preferences, the message inbox and the in-app event targets).
package pushsdkinternal

import android.content.Context
import com.zenvoto.core.api.result.CompletionListener
import com.zenvoto.mobileengage.MobileEngageApi
import com.zenvoto.mobileengage.api.event.EventHandler
import com.zenvoto.predict.PredictRestrictedApi
import pushsdkconfig.PushSdkConfig
import java.util.UUID

class PushDependencyContainer(val config: PushSdkConfig) : an.f_2() {
    val clientIdProvider = ClientIdProvider(config.application)

    /** The SDK's id provider (request ids of its metric log entries). */
    val uuidProvider = uuid.UUIDProvider()

    /** The SDK's logger. */
    val logger = tm.d_2()

    private val preferences get() = config.application.getSharedPreferences("zenvoto_push_sdk", Context.MODE_PRIVATE)

    /** Mobile Engage's contact of this install: its contact field id and value. */
    val mobileEngage: MobileEngageApi = object : MobileEngageApi {
        override fun setContact(contactFieldId: Int?, contactFieldValue: String, completionListener: CompletionListener?) {
            preferences.edit().putInt("contact_field_id", contactFieldId ?: 0).putString("contact_field_value", contactFieldValue).apply()
            completionListener?.onCompleted(null)
        }

        override fun clearContact(completionListener: CompletionListener?) {
            preferences.edit().remove("contact_field_id").remove("contact_field_value").apply()
            completionListener?.onCompleted(null)
        }
    }

    override val s: PredictRestrictedApi = object : PredictRestrictedApi {
        override fun setContact(contactFieldId: Int?, contactFieldValue: String, openIdToken: String?, completionListener: CompletionListener?) {
            preferences.edit().putString("predict_contact_id", contactFieldValue).apply()
            completionListener?.onCompleted(null)
        }

        override fun clearPredictOnlyContact(completionListener: CompletionListener?) {
            preferences.edit().remove("predict_contact_id").apply()
            completionListener?.onCompleted(null)
        }
    }

    override val t: PredictRestrictedApi = object : PredictRestrictedApi {
        override fun setContact(contactFieldId: Int?, contactFieldValue: String, openIdToken: String?, completionListener: CompletionListener?) {
            completionListener?.onCompleted(null)
        }

        override fun clearPredictOnlyContact(completionListener: CompletionListener?) {
            completionListener?.onCompleted(null)
        }
    }

    /** Mobile Engage's message inbox of this install. */
    val messageInbox = app.inbox.InboxAccess.MessageInbox()

    /** Where in-app events go while Mobile Engage is on, and otherwise. */
    val mobileEngageTarget = EventTarget()
    val defaultTarget = EventTarget()

    class EventTarget {
        @Volatile
        @JvmField
        var eventHandler: EventHandler? = null

        fun setEventHandler(eventHandler: EventHandler) {
            this.eventHandler = eventHandler
        }
    }

    /** The SDK's id of this install: made once and kept in the SDK's preferences. */
    class ClientIdProvider(private val context: Context) {
        fun getClientId(): String {
            val preferences = context.getSharedPreferences("zenvoto_push_sdk", Context.MODE_PRIVATE)
            return preferences.getString("client_id", null) ?: UUID.randomUUID().toString().also {
                preferences.edit().putString("client_id", it).apply()
            }
        }
    }
}
