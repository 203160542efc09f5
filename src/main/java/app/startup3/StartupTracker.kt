package app.startup3

import analytics2.EventTracker

/**
 * The total start time of one app start: the native start duration (set by the app-start
 * trackers) plus the web app's load duration (set by WebLoadTimer as totalStartDuration).
 * flush() reports the sum as TOTAL_LOAD_TIME once both are known, then starts over.
 */
class StartupTracker(@JvmField val eventTracker: EventTracker) {

    var nativeStartDuration: Long? = null

    var startType: AudioInstructionIssueValidator = AudioInstructionIssueValidator.COLD

    var totalStartDuration: Long? = null

    fun flush() {
        val native = nativeStartDuration ?: return
        val web = totalStartDuration ?: return
        TotalLoadTimeReporter(native + web, native, web, startType, this).invoke()
        nativeStartDuration = null
        totalStartDuration = null
    }
}
