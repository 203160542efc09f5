package app.zenvoto

/**
 * The kinds of tracker ZenvotoTrackerRegistry keeps; the app only uses the one implementation.
 */
enum class DispatchAction {
    IMPLEMENTATION
}
