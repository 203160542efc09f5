package notification;

import android.app.NotificationManager;

import java.util.Objects;

public final class NotificationState {
    public final NotificationManager manager;
    public final g5.w_2 settings;

    public NotificationState(NotificationManager notificationManager, g5.w_2 notificationSettings) {
        this.manager = notificationManager;
        this.settings = notificationSettings;
    }

    /**
     * Equality also compares the current areNotificationsEnabled() result read through settings.
     * Two states can therefore stop being equal after that setting changes.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NotificationState.class != obj.getClass()) {
            return false;
        }
        NotificationState notificationState = (NotificationState) obj;
        g5.w_2 otherSettings = notificationState.settings;
        g5.w_2 notificationSettings = this.settings;
        return this.manager.equals(notificationState.manager) && notificationSettings.equals(otherSettings) && notificationSettings.a.areNotificationsEnabled() == otherSettings.a.areNotificationsEnabled();
    }

    public final int hashCode() {
        // The hash reads the same live value, so it can change between calls.
        return Objects.hash(this.manager, this.settings, this.settings.a.areNotificationsEnabled());
    }
}
