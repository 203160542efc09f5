/*
 * Estimates frame rate from the spacing of choreographer callbacks, treats a run of frames below
 * metrics.minFrameRate as a dip, and reports the dip's average rate and duration once a frame
 * reaches the threshold again. Each callback re-posts itself while enabled, and
 * FrameCallbackToggle starts or cancels that chain. lastFrameTime, frameRates and
 * canAggregateDrops carry state from one frame to the next.
 */
package app.frameskip

import android.os.SystemClock
import android.view.Choreographer
import app.navigation5.FrameMetricsSink
import gateway.ForegroundTracker
import logging.Logger2

class FrameSkipMonitor(
    private val metrics: FrameMetricsSink,
    private val lifeCycle: ForegroundTracker
) : Choreographer.FrameCallback {

    val choreographer: Choreographer = Choreographer.getInstance()
    private var lastFrameTime: Long? = null

    var dipDuration: Long = 0
    var dipStartTime: Long = 0
    private var canAggregateDrops = false
    private val frameRates = mutableListOf<Long>()

    var enabled: Boolean by FrameCallbackToggle(this, 0)

    var appInBackground: Boolean by FrameCallbackToggle(this, 1)

    override fun doFrame(frameTimeNanos: Long) {
        if (lastFrameTime != null) {
            val currentFrameTime = SystemClock.elapsedRealtime()
            // Interval in milliseconds from elapsedRealtime, ignoring frameTimeNanos; integer
            // division truncates, so 16 ms gives 62 and 50 ms gives 20.
            val elapsed = currentFrameTime - lastFrameTime!!
            // A zero interval counts as the threshold rate instead of dividing by zero
            val frameRate = if (elapsed == 0L) metrics.minFrameRate.toLong() else 1000 / elapsed
            if(frameRate.toInt() < metrics.minFrameRate) {
                frameRates += frameRate
                if(!canAggregateDrops) {
                    dipStartTime = System.currentTimeMillis()
                    canAggregateDrops = true
                }
            } else if(canAggregateDrops) {
                dipDuration = System.currentTimeMillis() - dipStartTime
                canAggregateDrops = false
                val avgDropRate = frameRates
                    .average()
                    .toLong()
                frameRates.clear()
                // Gaps over 1000 ms yield rate 0, so a dip made only of such gaps averages to 0
                // and is not reported.
                if(avgDropRate != 0L) {
                    Logger2.report("FrameDip detected with: `activityName` ${lifeCycle.currentActivityName ?: ""}, `avgFrameRate` $avgDropRate with duration: $dipDuration & startTime: $dipStartTime")
                }
            }
            lastFrameTime = SystemClock.elapsedRealtime()
        } else {
            lastFrameTime = SystemClock.elapsedRealtime()
        }

        if (enabled) {
            choreographer.postFrameCallback(this)
        }
    }
}
