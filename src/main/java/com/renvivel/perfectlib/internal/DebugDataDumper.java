/*
 * Copies the app's databases, files and shared_prefs folders into a new folder under the external
 * files path, each only when its DebugConfig flag is on. The folder name ends in the current time
 * in milliseconds, so each dump gets its own root.
 */
package com.renvivel.perfectlib.internal;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.perfectlib.ymk.Globals;

import java.io.File;
import java.io.IOException;

public class DebugDataDumper {
    public static void dump() throws IOException {

        final String rootPath = Globals.getExternalFilesFolderPath() + "/pf_dump_data_" + System.currentTimeMillis();

        if (DebugConfig.instance.dumpDatabases) {
            copyAppFolder("databases", rootPath);
        }

        if (DebugConfig.instance.dumpFiles) {
            copyAppFolder("files", rootPath);
        }

        if (DebugConfig.instance.dumpPreferences) {
            copyAppFolder("shared_prefs", rootPath);
        }
    }

    /**
     * Must run on a worker thread. The source is the device-protected data folder when the app
     * uses that storage, else the normal data folder. The copy is skipped when the source is
     * missing or when mkdirs returns false, which happens if the target already exists or cannot
     * be made.
     */
    private static void copyAppFolder(final String srcFolder, final String rootPath) throws IOException {
        Threads.assertWorkerThread();

        final File appDataRoot;
        if (Globals.getInstance().isDeviceProtectedStorage()) {
            appDataRoot = new File(Globals.getInstance().getApplicationInfo().deviceProtectedDataDir);
        } else {
            appDataRoot = new File(Globals.getInstance().getApplicationInfo().dataDir);
        }
        final File from = new File(appDataRoot, srcFolder);
        final File to = new File(rootPath, srcFolder);
        if (from.exists() && to.mkdirs()) {
            FileUtils.copy(from, to);
        }
    }
}
