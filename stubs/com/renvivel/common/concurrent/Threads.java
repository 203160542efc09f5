// Missing com.renvivel SDK class: thread checks and uncaught-exception dispatch.
package com.renvivel.common.concurrent;

import android.os.Looper;

public final class Threads {
    private Threads() {
    }

    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    public static void assertWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be called on the main thread");
        }
    }

    public static void dispatchUncaughtException(Throwable t) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, t);
        }
    }
}
