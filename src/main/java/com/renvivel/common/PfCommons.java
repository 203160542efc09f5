/*
 * Holds process-wide Android state. A main-thread Handler is created when the class loads. The
 * application context and its debuggable flag are stored by init, which also hands the library
 * paths to PfCommonsJni. getApplicationContext throws until init has run. runOnUiThread runs a
 * task inline when already on the main thread and otherwise posts it through the shared handler.
 */
package com.renvivel.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class PfCommons {

    private static final Handler mainHandler;
    private static boolean mainLooperAvailable;
    private static volatile Context appContext;
    private static volatile boolean debuggable;

    static {
        Handler thehandle;
        try {
            thehandle = new Handler(Looper.getMainLooper());
        } catch (RuntimeException e) {
            // A "not mocked" failure, as from stubbed Android classes on a plain JVM, leaves the
            // handler null instead of failing class loading; any other runtime exception
            // propagates.
            if (e.getMessage().contains("not mocked")) {
                thehandle = null;
            } else {
                throw e;
            }
        }

        mainHandler = thehandle;
        mainLooperAvailable = mainHandler != null;
    }

    private PfCommons() {
    }

    public static void init(Context context, List<String> paths) {
        PfCommons.appContext = context.getApplicationContext();
        // Reads the manifest's debuggable flag once here, so isDebuggable reports false until init
        // runs.
        PfCommons.debuggable = (PfCommons.appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        PfCommonsJni.setPaths(paths);
    }

    public static boolean isOnMainThread() {
        // With no main looper every thread counts as main, so runOnUiThread then always runs tasks
        // inline.
        return !mainLooperAvailable || (Thread.currentThread() == Looper.getMainLooper().getThread());
    }

    public static Context getApplicationContext() {
        if (appContext == null) {
            throw new IllegalStateException("PfCommon.init() must be called first.");
        }
        return appContext;
    }

    public static boolean post(Runnable runnable) {
        return mainHandler.post(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        if (PfCommons.isOnMainThread()) {
            runnable.run();
        } else {
            PfCommons.post(runnable);
        }
    }

    public static boolean isDebuggable() {
        return debuggable;
    }
}
