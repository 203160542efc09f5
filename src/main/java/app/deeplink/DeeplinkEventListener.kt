/*
 * Receives push and deep-link events through the EventHandler interface, records push-open
 * tracking data and stores deep links tagged with how the app was showing when they arrived.
 * handleEvent turns a push payload into a PushOpenEvent kept in shared storage, sends a foreground
 * event to the web layer when an activity is tracked, and saves any DeepLink url. storeDeeplink
 * repeats the last two steps for a url passed in directly. Both read the current activity's
 * lifecycle at call time, so the stored type reflects the moment of saving.
 */
package app.deeplink

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.deeplinking.DeeplinkStorage
import app.deeplinking.DeeplinkType
import app.lifecycle.ActivityTracker
import app.navigation2.EventDispatcher
import app.preferences2.Logger2
import push.tracking.PushOpenEvent
import push.tracking.PushOpenEventStorageHolder
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.web_interop.event.NativeToWebEvent
import com.zenvoto.mobileengage.api.event.EventHandler
import org.json.JSONException
import org.json.JSONObject

class DeeplinkEventListener(
    private val deeplinkStorage: DeeplinkStorage,
    private val eventDispatcher: EventDispatcher,
    private val zenvotoPushTrackingParamPersister: PushOpenEventStorageHolder
) : EventHandler {
    override fun handleEvent(context: Context, eventName: String, payload: JSONObject?) {
        Logger2.debug(tag = "ZenvotoDeeplinkListener", msg = "eventName: $eventName, payload: $payload")

        // Push tracking and deep-link saving match different event names, so one call does at most
        // one of them, while the foreground dispatch below runs for every event.
        if (eventName == "push:payload" && payload != null) {
            // A missing message_id does not stop tracking: the event is still stored, with the
            // fixed placeholder id.
            val sid = try {
                payload.getString("message_id")
            } catch (e: JSONException) {
                Logger2.debug(
                    tag = "ZenvotoPushTrackingParamPersister",
                    msg = "Error while parsing sid from push payload: ${e.message}",
                )
                "invalid sid"
            }

            val pushGoToURL = try {
                // defaultAction is itself a JSON string, and the url is read from its nested
                // payload object, e.g. {"payload":{"url":"x"}} gives "x"; a blank string or any
                // parse failure leaves the click url null.
                payload.getString("defaultAction").let {
                    if (it.isNotBlank()) {
                        JSONObject(it).getJSONObject("payload").get("url").toString()
                    } else null
                }
            } catch (e: JSONException) {
                Logger2.debug(
                    tag = "ZenvotoPushTrackingParamPersister",
                    msg = "Error while parsing push action payload: ${e.message}",
                )
                null
            }

            // pushUrl stays null here, because the click url goes into the separate click-url
            // field.
            val pushOpenEvent = PushOpenEvent(
                pushType = "push",
                pushId = sid,
                pushTrigger = null,
                pushUrl = null,
                isZenvotoPush = true,
                zenvotoMessageClickUrl = pushGoToURL
            )
            Logger2.debug("PushTrackingParamPersister", "persistPushOpenEvent: $pushOpenEvent")
            // Overwrites whatever open event the shared storage held before.
            zenvotoPushTrackingParamPersister.storage.pushOpenEvent = pushOpenEvent
        }

        // Sent for any event name, as long as an activity is currently tracked.
        if(ActivityTracker.getCurrentActivity() != null) {
            eventDispatcher.dispatch(NativeToWebEvent.GoIntoForeground)
        }

        val deeplinkUrl = if (eventName == "DeepLink" && payload != null) {
            payload.getString("url")
        } else null

        deeplinkUrl?.also { url ->
            val type = DeeplinkEventListener.currentDeeplinkType()
            Logger2.debug(tag = "ZenvotoDeeplinkListener", msg = "store deeplink type: $type, url: $url ")
            deeplinkStorage.saveDeeplink(Deeplink(url, type))
        }
    }

    /**
     * For a url obtained outside handleEvent; it does the foreground dispatch and the typed save,
     * but no push tracking.
     */
    fun storeDeeplink(url: String) {
        if(ActivityTracker.getCurrentActivity() != null) {
            eventDispatcher.dispatch(NativeToWebEvent.GoIntoForeground)
        }

        val type = currentDeeplinkType()
        Logger2.debug(tag = "ZenvotoDeeplinkListener", msg = "store deeplink type: $type, url: $url ")
        deeplinkStorage.saveDeeplink(Deeplink(url, type))
    }

    companion object {
        /**
         * A resumed activity whose simple class name is InboxActivity gives INTERNAL, any other
         * resumed LifecycleOwner gives PUSH_FOREGROUND, and a null activity, a non-LifecycleOwner
         * or one below RESUMED gives PUSH. The inbox branch must come first, because that activity
         * also meets the second condition.
         */
        fun currentDeeplinkType(): DeeplinkType = with(ActivityTracker.getCurrentActivity()) {
            when {
                this is LifecycleOwner
                        && lifecycle.currentState >= Lifecycle.State.RESUMED
                        && this::class.simpleName == "InboxActivity" -> DeeplinkType.INTERNAL

                this is LifecycleOwner
                        && lifecycle.currentState >= Lifecycle.State.RESUMED -> DeeplinkType.PUSH_FOREGROUND

                else -> DeeplinkType.PUSH
            }
        }
    }
}
