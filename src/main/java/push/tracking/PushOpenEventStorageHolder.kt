package push.tracking

/**
 * Keeps the given storage; DeeplinkEventListener writes the push-open event into it.
 */
class PushOpenEventStorageHolder {

    val storage: PushOpenEventStorage

    constructor(pushOpenEventStorage: PushOpenEventStorage) : super() {
        this.storage = pushOpenEventStorage
    }

    companion object
}
