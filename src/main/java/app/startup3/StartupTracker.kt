package app.startup3

import analytics2.EventTracker
import android.os.Handler

/**
 * The total start time of one app start: the native start duration (set by the app-start
 * trackers) plus the web app's load duration (set by WebLoadTimer as totalStartDuration).
 * flush() reports the sum as TOTAL_LOAD_TIME once both are known (posted to the main handler when
 * one is given), then starts over.
 */
class StartupTracker(@JvmField val eventTracker: EventTracker, private val handlerHolder: HandlerHolder? = null) {

    var nativeStartDuration: Long? = null

    var startType: AudioInstructionIssueValidator = AudioInstructionIssueValidator.COLD

    var totalStartDuration: Long? = null

    fun flush() {
        val native = nativeStartDuration ?: return
        val web = totalStartDuration ?: return
        val report = TotalLoadTimeReporter(native + web, native, web, startType, this)
        (handlerHolder?.handler?.value as Handler?)?.post { report.invoke() } ?: report.invoke()
        nativeStartDuration = null
        totalStartDuration = null
    }
}
