/*
 * A Worker that reads the background network usage stored in shared preferences and reports it in
 * whole megabytes when it exceeds 50 MB. It then resets the tracker's usage counters to zero.
 * Outside process type 1, it also starts a NetworkMonitor itself. Every path returns success.
 */
package com.evtetra.android.performance.network

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.talsarex.main.DouglasApplication
import agent.Agent as Globals2
import environment.ProfileFactory
import androidx.work.ListenableWorker
import qw.NetworkUsageReport
import ww.NetworkMonitor
import ww.UsageTracker

class NetworkUsageWorker(appContext: Context, workerParameters: WorkerParameters) : Worker(appContext, workerParameters) {
    override fun doWork(): ListenableWorker.Result {
        // If the agent holds no app, nothing can be read, and the run still ends as success, so
        // WorkManager does not retry it.
        val contextWrapper: DouglasApplication = Globals2.app as DouglasApplication? ?: return ListenableWorker.Result.success()

        val currentProcessName = ProfileFactory.getProcessType(contextWrapper)
        val isMainProcess = currentProcessName == 1

        val usageTracker = UsageTracker(contextWrapper)

        // Outside the main process the monitor is driven from here
        if (!isMainProcess) {
            val networkMonitor = NetworkMonitor(contextWrapper)
            networkMonitor.track(true)
        }

        val preferences = contextWrapper.getSharedPreferences("evtetraPrefs", Context.MODE_PRIVATE)
        val prefsKeyBackgroundUsage = "evtetra_background_n_w_usage"
        val networkUsage = preferences.getLong(prefsKeyBackgroundUsage, 0)
        // Integer division rounds down, so 75,000,000 bytes is reported as 71 MB. The check is
        // strict: exactly 52,428,800 bytes sends no report.
        val networkUsageInMb = networkUsage / (1024L * 1024)
        val maxNetworkUsageInBytes = 50 * 1024 * 1024 // 50MB
        // Make sure to check for network usage larger than 50MB
        if (networkUsage > maxNetworkUsageInBytes) {
            Globals2.apiContext?.report(NetworkUsageReport(networkUsageInMb))
        }
        // Both counters are reset whether or not a report was sent.
        usageTracker.setBackgroundUsage(0)
        usageTracker.setUsage(0)

        return ListenableWorker.Result.success()
    }
}
