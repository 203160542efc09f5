package app.navigation5

/**
 * Receives what the ANR watchdog role reports; the watchdog only holds it.
 */
class FrameMetricsSink
