// Stand-in for the outside ANR watchdog the frame-metrics role holds: keeps the sink and the flag the handler sets.
package anr

import app.navigation5.FrameMetricsSink

class AnrWatchdog(val sink: FrameMetricsSink) {
    @JvmField
    var flagged: Boolean = false
}
