/*
 * Static pass-through to Service.startForeground with a service type; nothing is caught, so a
 * refusal reaches the caller.
 */
package app.service;

import android.app.Notification;
import android.app.Service;

public abstract class ServiceForegroundCompat {
    public static void startForeground(Service service, int id, Notification notification, int foregroundServiceType) {
        service.startForeground(id, notification, foregroundServiceType);
    }
}
