/*
 * Writes warnings to the Android log under the LOTTIE tag, using the shared LoggedMessages set to
 * remember which messages have already appeared.
 */
package app.util;

import android.util.Log;

import java.util.HashSet;

// Each distinct message is logged only once.
public abstract class WarningLog {

    public static final LoggedMessages messageLog = new LoggedMessages();

    public static void warnOnce(String message) {
        messageLog.getClass();
        HashSet messages = LoggedMessages.messages;
        if (messages.contains(message)) {
            return;
        }
        Log.w("LOTTIE", message, null);
        // Both overloads share one set keyed only by the message, so a message is logged once even
        // if a later call passes a different cause.
        messages.add(message);
    }

    public static void warnOnce(String message, Throwable cause) {
        messageLog.getClass();
        HashSet messages = LoggedMessages.messages;
        if (messages.contains(message)) {
            return;
        }
        Log.w("LOTTIE", message, cause);
        messages.add(message);
    }
}
