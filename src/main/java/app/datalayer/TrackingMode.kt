package app.datalayer

/**
 * How a mapping result is sent to the web datalayer. DatalayerTracker picks the message by
 * ordinal: View as a view, Event as a link; Unspecified is not sent.
 */
enum class TrackingMode {
    View,
    Event,
    Unspecified,
}
