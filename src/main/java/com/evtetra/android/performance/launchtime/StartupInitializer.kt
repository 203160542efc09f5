/*
 * A content provider whose onCreate records the launch start time in process type 1, unless the
 * app start was already reported. In any other process, or when there is no context, it sets
 * tracingEnabled and returns false. Its query, getType and insert methods return null, and delete
 * and update return zero.
 */
package com.evtetra.android.performance.launchtime

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.SystemClock
import environment.ProfileFactory
import agent.Agent as AppUtils

/**
 * Records the start time of the app launch.
 */
class StartupInitializer : ContentProvider() {
    override fun onCreate(): Boolean {
        context?.let {
            val processName = ProfileFactory.getProcessType(it)
            // Only record the start time when running in the main process
            if (processName == 1) {
                // Skip when the app start was already reported
                if (!AppUtils.appStartReported) {
                    // elapsedRealtime counts from boot and includes deep sleep, so changes to the
                    // wall clock do not affect it.
                    AppUtils.appStartTimeMillis = SystemClock.elapsedRealtime()
                }
                // Returns true even when an earlier report meant no time was stored.
                return true
            }
        }
        // Reached for a null context as well as for other processes.
        AppUtils.tracingEnabled = true
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }
}
