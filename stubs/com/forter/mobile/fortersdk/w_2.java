// Stand-in for the Forter SDK's state manager: the SDK state and the app's activity lifecycle stages.
package com.forter.mobile.fortersdk;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;

public final class w_2 {
    public static final w_2 d = new w_2();

    private WeakReference<Activity> current = new WeakReference<>(null);
    private int state = 1;

    /** The SDK state: 1 starting, 2 active, 3 invalid configuration, 4 error, 5 destroyed. */
    public synchronized int i() {
        return state;
    }

    public synchronized void c(int state) {
        this.state = state;
    }

    /** Logs an SDK error. */
    public void e(String message) {
        Log.e("ForterSDK", message);
    }

    /** Records a lifecycle stage (1 created … 7 destroyed) of an activity; resume makes it current. */
    public synchronized void d(int stage, Activity activity) {
        if (stage == 3) {
            current = new WeakReference<>(activity);
        } else if (stage == 7 && current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
