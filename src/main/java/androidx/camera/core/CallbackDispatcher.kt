package androidx.camera.core

import app.preferences2.Logger2
import app.push2.CrashlyticsLogger
import callbacks.TokenListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException

/**
 * Completion listener of a fetch task; [mode] selects the body. Mode 24: the Firebase push token
 * fetch (the same body as r_2 mode 24) — a token is handed to [first], a failure is logged.
 */
class CallbackDispatcher(val first: Any?, val mode: Int, val second: Any?) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        when (mode) {
            24 -> {
                val forwarder = first as TokenListener
                if (task.isSuccessful) {
                    Logger2.debug(TAG, "Fetching FCM registration token successful.")
                    // A successful task with a null result throws here.
                    forwarder.forward(task.result!!)
                } else {
                    val error = task.exception
                    Logger2.warnWithThrowable(TAG, "Fetching FCM registration token failed", error)
                    val message = (error as? IOException)?.message
                    // Only TOO_MANY_REGISTRATIONS is escalated: logged as an error, noted in the
                    // Crashlytics log, and the token deleted so the next fetch registers anew.
                    if (message != null && message.contains("TOO_MANY_REGISTRATIONS")) {
                        Logger2.errorWithThrowable(TAG, "Fetching FCM registration token failed", error)
                        (second as CrashlyticsLogger?)?.logToFirebaseCrashlyticsUseCase?.execute("$TAG: $message")
                        FirebaseMessaging.getInstance().deleteToken()
                    }
                }
            }
        }
    }

    private companion object {
        const val TAG = "GetAndForwardFirebasePushTokenUseCase"
    }
}
