/*
 * Firebase messaging service whose second constructor attaches the context held by an
 * AppContextHolder as its base context.
 */
package app.inbox.ui2;

import app.ui.fonts.AppContextHolder;
import com.google.firebase.messaging.FirebaseMessagingService;

public final class AppMessagingService extends FirebaseMessagingService {

    public AppMessagingService() {
    }

    public AppMessagingService(AppContextHolder contextHolder) {
        this.attachBaseContext(contextHolder.context);
    }
}
