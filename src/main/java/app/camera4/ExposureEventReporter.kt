/*
 * Keeps the given EventDispatcher as a private field and declares no methods.
 */
package app.camera4

import app.navigation2.EventDispatcher

class ExposureEventReporter(private val eventDispatcher: EventDispatcher) {
    companion object {
    }
}
