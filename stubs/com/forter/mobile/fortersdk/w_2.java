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

    /** True while the SDK is active (state 2); work queued by the SDK runs only then. */
    public static boolean g(w_2 manager) {
        return manager != null && manager.i() == 2;
    }

    /** Logs an SDK error with its detail. */
    public void f(String message, String detail) {
        Log.e("ForterSDK", message + ": " + detail);
    }

    /** Queues an event with the SDK's agent. */
    public void h(Object event) {
        a_2.a.h(event);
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
