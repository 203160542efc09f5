/*
 * Checks platform service availability when it receives a message and, for certain error statuses,
 * posts an error notification. The handler binds to the calling thread's looper, or to the main
 * looper if that thread has none. It reacts only to message code 1, asking ApiAvailability for a
 * status against ServiceVersions.minimumVersion.
 */
package app.dialogs;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import handlers.LooperHandler;

public final class AvailabilityHandler extends LooperHandler {
    public final ApiAvailability availability;
    public final Context context;

    public AvailabilityHandler(ApiAvailability availability, Context context) {
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 1);
        this.availability = availability;
        // The application context is stored, so the handler never keeps the passed-in context
        // itself.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        // Any other message code is logged as a warning and dropped.
        if(what != 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("Don\'t know how to handle this message: ");
            sb.append(what);
            Log.w("GoogleApiAvailability", sb.toString());
            return;
        }

        int gmsAvailable = ServiceVersions.minimumVersion;
        int status = this.availability.getAvailabilityStatus(this.context, gmsAvailable);
        switch(status) {
            // Only statuses 1, 2, 3 and 9 produce a notification, and any other status ends
            // silently. When no resolution intent exists, the notification is given a null
            // PendingIntent.
            case 1: case 2: case 3: case 9: {
                Intent intent = this.availability.getErrorResolutionIntent(status, this.context, "n");
                // 201326592 = FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
                this.availability.showErrorNotification(this.context, status, intent == null ? null : PendingIntent.getActivity(this.context, 0, intent, 201326592));
                break;
            }

            default: {
            }
        }
    }
}
