package app.service;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;

import androidx.work.Logger;

/**
 * startForeground() can throw a ForegroundServiceStartNotAllowedException when the system
 * does not allow the service to enter the foreground. This utility catches the exception
 * and logs a warning instead of crashing.
 */
public abstract class ServiceForegroundSafe {

    /**
     * Starts the service in the foreground, logging a warning if that is not allowed.
     * 
     * @param service           The service calling startForeground.
     * @param id                The notification ID.
     * @param notification      The notification to display.
     * @param foregroundService The foreground service type.
     */
    public static void startForeground(Service service, int id, Notification notification, int foregroundService) {
        // Only ForegroundServiceStartNotAllowedException is caught; any other exception from
        // startForeground still reaches the caller.
        try {
            service.startForeground(id, notification, foregroundService);
        } catch (ForegroundServiceStartNotAllowedException e) {
            Logger logger = Logger.get();
            String tag = Logger.tagWithPrefix("SystemFgService");
            // The Logger writes the warning only when its minimum level admits WARN; otherwise
            // the refusal is dropped without a trace.
            logger.warning(tag, "Unable to start foreground service", e);
        }
    }
}
