package tracking

/** Knows whether its owner is between ON_START and ON_STOP (LifecycleObserver kind 3). */
class StartStopTracker {
    var started: Boolean = false
}
