/*
 * Context wrapper that, once onCreate runs, serves as a process-wide context for resolving the
 * app's files folders. It logs memory limits and the device model at startup, and defers a device
 * workaround to a one-time initializer that runs on demand. onCreate must run before getInstance
 * or the folder helpers are used, because until then the static instance is null.
 */
package com.renvivel.perfectlib.ymk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.renvivel.common.PfCommons;
import com.renvivel.common.Workarounds;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.debug.DebugLog;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.util.List;

final public class Globals extends ContextWrapper {
    public static final String TAG = "PerfectSdkGlobals";

    private static Globals instance;
    public static final List<String> JNI_LIBRARIES = ImmutableList.of();

    public static final String NEW_LINE = "/";

    public Globals(Context base) {
        super(base);
    }

    public static String getExternalFilesFolderPath() {
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // folder is used instead.
        final File path = getInstance().getExternalFilesDir(null);
        if (path != null) {
            return path.getAbsolutePath();
        }

        return getFilesFolderPath();
    }

    public static String getFilesFolderPath() {
        return getInstance().getFilesDir().getAbsolutePath();
    }

    public static Globals getInstance() {
        return instance;
    }

    /**
     * Holder for one-time setup: the JVM runs the static block on first access to LazyInit, once
     * per class loader, even when several threads call initFully at the same time.
     */
    public static final class LazyInit {
        private static final LazyInit instance;

        static {
            final DebugLog.Tracer tracer = DebugLog.execution(TAG, " - construct LazyInitOnce");
            instance = new LazyInit();
            tracer.close();
        }

        private LazyInit() {
            final DebugLog.Tracer tracer = DebugLog.execution(TAG, " - Workarounds.ofSamsungS3miniBug");
            Workarounds.ofSamsungS3miniBug();
            tracer.close();
        }

        public static LazyInit getInstance() {
            return instance;
        }
    }

    public static void initFully() {
        LazyInit.getInstance();
    }

    public void onCreate() {
        // Common setup runs before instance is published, so getInstance stays null until
        // PfCommons.init returns.
        PfCommons.init(this, JNI_LIBRARIES);

        instance = this;

        Log.d(TAG, "Application onCreate");
        final ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        final String msg = "maxMemory=" + Runtime.getRuntime().maxMemory() + ", MemoryClass=" + activityManager.getMemoryClass() +
                ", LargeMemoryClass=" + activityManager.getLargeMemoryClass();
        Log.d(TAG, msg);

        final String deviceInformationString = "MANUFACTURER=" + Build.MANUFACTURER + ", MODEL=" + Build.MODEL;

        Log.d(TAG, deviceInformationString);
    }
}
