/*
 * Pairs a NotificationManager with a NotificationManagerCompat and compares them by value,
 * including whether notifications are currently enabled.
 */
package notification;

import android.app.NotificationManager;

import java.util.Objects;

public final class NotificationState {
    public final NotificationManager manager;
    public final androidx.core.app.NotificationManagerCompat settings;

    public NotificationState(NotificationManager notificationManager, androidx.core.app.NotificationManagerCompat notificationSettings) {
        this.manager = notificationManager;
        this.settings = notificationSettings;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares runtime classes exactly rather than using instanceof.
        if (obj == null || NotificationState.class != obj.getClass()) {
            return false;
        }
        NotificationState notificationState = (NotificationState) obj;
        androidx.core.app.NotificationManagerCompat otherSettings = notificationState.settings;
        androidx.core.app.NotificationManagerCompat notificationSettings = this.settings;
        // areNotificationsEnabled is queried afresh on both sides at each call rather than being
        // stored.
        return this.manager.equals(notificationState.manager) && notificationSettings.equals(otherSettings) && notificationSettings.areNotificationsEnabled() == otherSettings.areNotificationsEnabled();
    }

    public final int hashCode() {
        // Also reads the enabled flag at call time, so the hash follows the current system setting
        // rather than a stored value.
        return Objects.hash(this.manager, this.settings, this.settings.areNotificationsEnabled());
    }
}
