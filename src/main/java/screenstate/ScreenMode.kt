package screenstate

/** The screen's mode (ScreenState); DispatchAction kind 16 sets it back to IDLE. */
enum class ScreenMode { IDLE }
