package push.tracking

import app.datalayer.CompositeTracker
import app.deeplinking.DeeplinkStorage

class PushOpenDependencies {

    val analytics: CompositeTracker
    val pushOpenEventStorage: PushOpenEventStorage
    val deeplinkStorage: DeeplinkStorage

    /**
     * Bundles the tracker and both storages. None of the three is reassigned after construction.
     */
    constructor(tracker: CompositeTracker, pushOpenEventStorage: PushOpenEventStorage, deeplinkStorage: DeeplinkStorage) : super() {
        this.analytics = tracker
        this.pushOpenEventStorage = pushOpenEventStorage
        this.deeplinkStorage = deeplinkStorage
    }
}
