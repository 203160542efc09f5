/*
 * Reacts to activity lifecycle events in one of three modes chosen by kind. Kind 0 keeps
 * CurrentActivityHolder.pendingActivity pointing at the resumed activity: create and start clear
 * it, resume publishes a weak reference from a coroutine on the initializer's scope, and stop,
 * pause, destroy or save-state clear it and cancel the stored job only for the activity being
 * held. Kind 1 counts the latch down on create and on resume. Other kinds act only in
 * onActivityCreated, passing the launch intent's analytics bundle to MessagingAnalytics and
 * skipping message ids already in the deque.
 */
package coroutine

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.zenvoto.ZenvotoSdkInitializer
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.messaging.MessagingAnalytics
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.concurrent.CountDownLatch

/**
 * kind decides what state must hold: 0 an ZenvotoSdkInitializer, 1 a CountDownLatch, and any other
 * an ArrayDeque of message ids. A mismatched pair throws ClassCastException at the first cast.
 */
class ActivityCallbacks(val state: Any, val kind: Int) : Application.ActivityLifecycleCallbacks {
    /**
     * The no-argument form is the message-id mode: kind 2 over an empty deque, where 10 is only
     * the initial capacity.
     */
    constructor() : this(ArrayDeque<String?>(10), 2)

    private fun onStartedHandled(activity: Activity) {
    }

    private fun onPausedHandled(activity: Activity) {
    }

    private fun onCreateHandled(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
        when (kind) {
            // Clearing on start makes awaitActivity callers wait until the next resume publishes a
            // reference.
            0 -> CurrentActivityHolder.pendingActivity.value = null
            1 -> {}
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (kind) {
            0 -> {
                val self = state as ZenvotoSdkInitializer
                // The launched job is kept in job so the stop, pause, destroy and save-state
                // callbacks can cancel it.
                self.job = self.scope.launch {
                    // The reference is weak, so the activity can still be collected; awaitActivity
                    // then gets null from get().
                    CurrentActivityHolder.pendingActivity.value = WeakReference(activity)
                }
            }
            // Counting on both create and resume means one activity that is created and then
            // resumed takes two counts.
            1 -> (state as CountDownLatch).countDown()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (kind) {
            0 -> {
                val _iter = CurrentActivityHolder.pendingActivity
                // Only the held activity clears the flow; if a different activity stops, or the
                // weak reference was already cleared so get() is null, the held value and the job
                // are left alone.
                if (activity == _iter.value?.get()) {
                    _iter.value = null
                    (state as ZenvotoSdkInitializer).job
                        ?.cancel(null)
                }
            }
            1 -> {}
        }
    }

    private fun onSaveStateHandled(activity: Activity, bundle: Bundle) {
    }

    private fun onStoppedHandled(activity: Activity) {
    }

    private fun onDestroyHandled(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        when (kind) {
            0 -> {
                val _iter = CurrentActivityHolder.pendingActivity
                if (activity == _iter.value?.get()) {
                    _iter.value = null
                    (state as ZenvotoSdkInitializer).job
                        ?.cancel(null)
                }
            }
            1 -> {}
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (kind) {
            0 -> {
                val _iter = CurrentActivityHolder.pendingActivity
                if (activity == _iter.value?.get()) {
                    _iter.value = null
                    (state as ZenvotoSdkInitializer).job
                        ?.cancel(null)
                }
            }
            1 -> {}
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        when (kind) {
            0 -> {
                val _iter = CurrentActivityHolder.pendingActivity
                if (activity == _iter.value?.get()) {
                    _iter.value = null
                    (state as ZenvotoSdkInitializer).job
                        ?.cancel(null)
                }
            }
            1 -> {}
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        when (kind) {
            0 -> CurrentActivityHolder.pendingActivity.value = null
            1 -> (state as CountDownLatch).countDown()
            else -> {
                // Without an intent there are no extras to read, so nothing is recorded or logged.
                val intent = activity.intent ?: return
                @Suppress("UNCHECKED_CAST")
                val state = state as ArrayDeque<String?>
                var fcmExtensions: Bundle? = null
                try {
                    val extras = intent.extras
                    if (extras != null) {
                        var messageId = extras.getString("google.message_id")
                        if (messageId == null) {
                            messageId = extras.getString("message_id")
                        }
                        if (!TextUtils.isEmpty(messageId)) {
                            // Example: two creates whose extras both carry id "a": the first adds
                            // "a" and continues, the second returns here with nothing logged. An
                            // empty or absent id bypasses the deque, so such creates are logged
                            // every time.
                            if (state.contains(messageId)) return
                            state.add(messageId)
                        }
                        fcmExtensions = extras.getBundle("gcm.n.analytics_data")
                    }
                } catch (e: RuntimeException) {
                    // A RuntimeException while reading extras leaves fcmExtensions null, so
                    // nothing is logged; an id added before the failure stays recorded.
                    Log.w("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", e)
                }
                // Nothing is logged unless the analytics bundle has "1" under google.c.a.e; the
                // google.c.a.tc value then only chooses which debug message is written and whether
                // the connector is looked up.
                if (fcmExtensions != null && "1" == fcmExtensions.getString("google.c.a.e")) {
                    if (fcmExtensions != null && "1" == fcmExtensions.getString("google.c.a.tc")) {
                        // track-conversion
                        val service = FirebaseApp.getInstance()
                        val analytics = service.get(AnalyticsConnector::class.java)
                        // Level 3 is Log.DEBUG, so these messages appear only when debug logging
                        // is enabled for the FirebaseMessaging tag.
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            Log.d(
                                "FirebaseMessaging",
                                "Received event with track-conversion=true. Setting user property and reengagement event",
                            )
                        }
                        // With the connector there, logNotificationOpen below sets the user property;
                        // without it, this warning is logged.
                        if (analytics == null) Log.w(
                            "FirebaseMessaging",
                            "Unable to set user property for conversion tracking:  analytics library is missing",
                        )
                    } else if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d(
                            "FirebaseMessaging",
                            "Received event with track-conversion=false. Do not set user property",
                        )
                    }
                    MessagingAnalytics.logNotificationOpen(fcmExtensions)
                }
            }
        }
    }
}
