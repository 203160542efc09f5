/*
 * Navigator that opens activities by class from a stored Context; startActivity builds an explicit
 * Intent for the class and starts it.
 */
package app.navigation5;

import android.content.Context;
import android.content.Intent;

public final class ActivityLauncher implements app.navigation2.Navigator {
    public final Context context;

    public ActivityLauncher(Context context) {
        this.context = context;
    }

    public static final void startActivity(ActivityLauncher activityLauncher, Class cls) {
        Context context = activityLauncher.context;
        Intent intent = new Intent(context, cls);
        // FLAG_ACTIVITY_NEW_TASK, so the activity can be started from a non-activity context.
        intent.addFlags(268435456);
        context.startActivity(intent);
    }
}
