// Missing project class, written from its callers: DouglasApplication hands it the app start measured by AppStartTracker.
// Reports the native part of a start and gives it to the total-start tracker (which adds the web app's load time).
package appstart

import app.preferences2.Logger2
import app.startup3.AudioInstructionIssueValidator
import app.startup3.StartupTracker

class NativeStartDurationTracker(
    val appStartTracker: AppStartTracker,
    private val totalStartDurationTracker: StartupTracker,
) {

    /** Set by the launcher on a first setup: that start waits for the user's tenant choice, so it is not reported. */
    var isInitialSetup = false

    fun onFirstDraw(startType: AudioInstructionIssueValidator, durationMillis: Long) {
        if (isInitialSetup) return
        Logger2.debug("NativeStartDurationTracker", "NATIVE_START_TIME: ${durationMillis}ms, starttype=${startType.label}")
        totalStartDurationTracker.eventTracker.sendCustomEvent(
            eventName = "NATIVE_START_TIME",
            params = mapOf("starttype" to startType.label, "duration" to durationMillis.toString()),
            eventSentMillis = durationMillis,
            value = durationMillis.toDouble(),
        )
        synchronized(totalStartDurationTracker) {
            totalStartDurationTracker.startType = startType
            totalStartDurationTracker.nativeStartDuration = durationMillis
            totalStartDurationTracker.flush()
        }
    }
}
