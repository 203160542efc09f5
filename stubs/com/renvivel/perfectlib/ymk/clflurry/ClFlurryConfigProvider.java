// Missing com.renvivel SDK analytics set-up (clflurry): holds the user id and whether events may
// be logged. Stand-in: recorded events stay in memory on the device; nothing is sent.
package com.renvivel.perfectlib.ymk.clflurry;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ClFlurryConfigProvider {
    public static volatile String userId;
    public static volatile boolean needToLogEvents;
    static final List<BaseEvent> recorded = new CopyOnWriteArrayList<>();
    private static volatile boolean sdkInitialized;

    private ClFlurryConfigProvider() {}

    public static void init(Context applicationContext) {
        recorded.clear();
    }

    public static void onSdkInitialized() {
        sdkInitialized = true;
    }

    /**
     * Run at the end of an SDK release: no more events are recorded until the next init.
     */
    public static void onStop() {
        sdkInitialized = false;
    }

    public static void recordEvent(BaseEvent event) {
        if (sdkInitialized && needToLogEvents)
            recorded.add(event);
    }
}
