/*
 * Reports every activity lifecycle callback to w_2.d.d with one code per stage: created 1, started
 * 2, resumed 3, paused 4, stopped 5, instance-state save 6 and destroyed 7. On resume it also
 * sends an event naming the activity's class through a_2.a.h.
 */
package app.sensors;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.forter.mobile.fortersdk.p0_2;
import com.forter.mobile.fortersdk.w_2;

import events.EventCategory;

import java.util.Locale;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        w_2.d.d(1, activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        w_2.d.d(7, activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        w_2.d.d(4, activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        w_2.d.d(3, activity);
        p0_2 event = new p0_2();
        // Locale.ROOT keeps the lowercased category the same on every device locale. A Turkish
        // locale, for example, would otherwise lowercase "I" differently.
        event.a = EventCategory.APP.toString().toLowerCase(Locale.ROOT);
        event.d = activity.getClass().getName();
        event.e = "GENERIC_LS_TRACK";
        com.forter.mobile.fortersdk.a_2.a.h(event);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        w_2.d.d(6, activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        w_2.d.d(2, activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        w_2.d.d(5, activity);
    }
}
