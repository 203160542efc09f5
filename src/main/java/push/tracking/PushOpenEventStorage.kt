// Missing project class, written from its callers (ServiceFactory, PushOpenEventStorageHolder, DeeplinkEventListener): keeps the last push-open event in memory.
package push.tracking

class PushOpenEventStorage {
    var pushOpenEvent: PushOpenEvent? = null
}
