// Missing project class, written from its caller (FeedbackPlugin, built by Capacitor, not injected): the entry point through which the plugin reaches the app's elapsed-realtime clock.
package entrypoints

import clock.TimeSource

interface ElapsedTimeEntryPoint {
    fun elapsedTimeProvider(): TimeSource
}
