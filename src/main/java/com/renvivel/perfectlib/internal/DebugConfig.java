/*
 * Holds debug switches, all false by default, and can replace them with values parsed from a JSON
 * file named pf.cfg in the app's external files folder. init swaps in a new instance only when the
 * file exists, is non-empty and parses to a non-null object, and release restores the all-false
 * defaults. Readers get the settings through the shared instance field.
 */
package com.renvivel.perfectlib.internal;

import android.text.TextUtils;
import android.util.Log;

import com.renvivel.common.PfCommons;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.utility.FileUtils;

import java.io.File;

@Gsonlizable
public final class DebugConfig {
    /**
     * Volatile, so a swap by init or release on one thread is seen by readers on other threads;
     * because every field is final, a published instance does not change afterwards.
     */
    public static volatile DebugConfig instance = new DebugConfig();

    public final boolean logcat;
    public final boolean file;
    public final boolean countly;
    public final boolean flushCountly;
    public final boolean debugLog;
    public final boolean http;
    public final boolean requestScheduling;
    final boolean dumpDatabases;
    final boolean dumpFiles;
    final boolean dumpPreferences;

    private DebugConfig() {
        logcat = false;
        file = false;
        countly = false;
        flushCountly = false;
        debugLog = false;
        http = false;
        requestScheduling = false;
        dumpDatabases = false;
        dumpFiles = false;
        dumpPreferences = false;
    }

    public static void init() {
        Log.d("DebugConfig", "[init] start");
        try {
            final File file = new File(PfCommons.getApplicationContext().getExternalFilesDir(null), "pf.cfg");
            if (!file.exists()) {
                Log.d("DebugConfig", "[init] config file is not exist.");
                return;
            }
            final String content = FileUtils.readText(file.getPath());
            if (TextUtils.isEmpty(content)) {
                Log.d("DebugConfig", "[init] config file is empty.");
                return;
            }
            // fromJson can return null for input such as the JSON literal null, and throwing
            // routes that case to the catch below, so the previous instance stays in place.
            final DebugConfig config = GsonHelper.GSON.fromJson(content, DebugConfig.class);
            if (config == null) {
                throw new IllegalArgumentException("new config is null");
            }
            instance = config;
        } catch (final Throwable t) {
            Log.e("DebugConfig", "[init] failed.", t);
        }
        Log.d("DebugConfig", "[init] finish");
    }

    public static void release() {
        Log.d("DebugConfig", "[release] start");
        instance = new DebugConfig();
        Log.d("DebugConfig", "[release] finish");
    }
}
