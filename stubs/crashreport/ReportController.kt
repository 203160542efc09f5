// Stand-in for Crashlytics' package-private CrashlyticsController parts the send-reports step reads: analytics event logging, the reporting coordinator and the background worker.
package crashreport

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

class ReportController(
    @JvmField val reportingCoordinator: ReportingCoordinator,
    @JvmField val backgroundWorker: BackgroundWorker,
    private val analyticsEvents: () -> Task<Void?> = { Tasks.forResult(null) },
) {
    fun interface ReportingCoordinator {
        /** Sends the finalized reports of [sessionId] (null: all) on [executor]. */
        fun sendReports(sessionId: String?, executor: Executor): Task<Void?>
    }

    class BackgroundWorker(@JvmField val executor: Executor)

    companion object {
        @JvmStatic
        fun logAnalyticsEvents(controller: ReportController): Task<Void?> = controller.analyticsEvents()
    }
}
