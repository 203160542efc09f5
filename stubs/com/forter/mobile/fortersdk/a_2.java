// Stand-in for the Forter SDK's agent (the real SDK reports to Forter's servers, which can't be had): keeps the tracked events in a bounded in-memory queue.
package com.forter.mobile.fortersdk;

import app.sensors.ActivityLifecycleTracker;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a_2 {
    public static final a_2 a = new a_2();
    public static final ActivityLifecycleTracker b = new ActivityLifecycleTracker();

    private static final int MAX_EVENTS = 500;
    private final ArrayDeque<Object> events = new ArrayDeque<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** The SDK's worker thread; Kotlin callers reach it as the property {@code a} of the instance. */
    public Executor getA() {
        return executor;
    }

    /** Sets the SDK state (see {@link w_2#i()}: 1 starting, 2 active, 3 invalid configuration, ...). */
    public void c(int state) {
        w_2.d.c(state);
    }

    /** Reports the outcome of a start attempt: the state it ended in and the error, if any. */
    public void a(int state, Object error) {
        Log.i("ForterSDK", "start finished in state " + state + (error == null ? "" : ": " + error));
    }

    /** Queues an event; the oldest is dropped once the queue is full. */
    public synchronized void h(Object event) {
        if (events.size() == MAX_EVENTS) {
            events.removeFirst();
        }
        events.addLast(event);
    }
}
