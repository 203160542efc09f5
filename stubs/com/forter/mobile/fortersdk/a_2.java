// Stand-in for the Forter SDK's agent (the real SDK reports to Forter's servers, which can't be had): keeps the tracked events in a bounded in-memory queue.
package com.forter.mobile.fortersdk;

import app.sensors.ActivityLifecycleTracker;

import java.util.ArrayDeque;

public final class a_2 {
    public static final a_2 a = new a_2();
    public static final ActivityLifecycleTracker b = new ActivityLifecycleTracker();

    private static final int MAX_EVENTS = 500;
    private final ArrayDeque<Object> events = new ArrayDeque<>();

    /** Queues an event; the oldest is dropped once the queue is full. */
    public synchronized void h(Object event) {
        if (events.size() == MAX_EVENTS) {
            events.removeFirst();
        }
        events.addLast(event);
    }
}
