/*
 * Keeps an EventDispatcher and a LocalizedContextProvider as private fields, and declares no
 * members.
 */
package app.camera4

import app.navigation2.EventDispatcher
import app.locale.context.LocalizedContextProvider

class FaceResourceEventReporter(private val eventDispatcher: EventDispatcher, private val resourcesDelegate: LocalizedContextProvider) {

}
