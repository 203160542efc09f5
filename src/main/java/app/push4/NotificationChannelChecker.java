/*
 * Reports whether the default push notification channel is usable, by looking it up in the
 * NotificationManager and reading its importance.
 */
package app.push4;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelChecker {

    public final NotificationManager notificationManager;

    public NotificationChannelChecker(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    public final usecase.PushChannelStatus notificationChannelStatus() {
        usecase.PushChannelStatus status;
        try {
            // A missing channel counts as ACTIVE, so INACTIVE comes only from an existing channel
            // with importance 0 or from an error.
            NotificationChannel channel = this.notificationManager.getNotificationChannel("com.zenvoto.default");
            // an importance of 0 means the channel has been turned off
            status = channel == null ? usecase.PushChannelStatus.ACTIVE : channel.getImportance() != 0 ? usecase.PushChannelStatus.ACTIVE : usecase.PushChannelStatus.INACTIVE;
        } catch (Throwable e) {
            // Any Throwable from the lookup or from reading the importance ends as INACTIVE.
            kotlin.ResultKt.createFailure(e);
            status = usecase.PushChannelStatus.INACTIVE;
        }
        return status;
    }
}
