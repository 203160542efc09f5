package app.navigation5

/**
 * Receives what the ANR watchdog role reports; the watchdog only holds it.
 */
class FrameMetricsSink {
    /** Frames per second below which FrameSkipMonitor counts a frame as part of a dip (the agent's default threshold). */
    val minFrameRate: Int = 15
}
