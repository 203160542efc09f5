package app.startup3

/** The native start's duration tracker (the app graph's binding 118), as the locale check names it. */
typealias StartupDurationTracker = appstart.NativeStartDurationTracker
