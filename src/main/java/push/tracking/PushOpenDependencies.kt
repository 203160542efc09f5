package push.tracking

import app.datalayer.CompositeTracker
import app.deeplinking.DeeplinkStorage

class PushOpenDependencies {

    private val tracker: CompositeTracker
    private val pushOpenEventStorage: PushOpenEventStorage
    private val deeplinkStorage: DeeplinkStorage

    /**
     * Bundles the tracker and both storages. All three are private and never reassigned after
     * construction.
     */
    constructor(tracker: CompositeTracker, pushOpenEventStorage: PushOpenEventStorage, deeplinkStorage: DeeplinkStorage) : super() {
        this.tracker = tracker
        this.pushOpenEventStorage = pushOpenEventStorage
        this.deeplinkStorage = deeplinkStorage
    }
}
