package push.tracking

/**
 * Keeps the given storage privately. The holder exposes no accessor for it.
 */
class PushOpenEventStorageHolder {

    private val storage: PushOpenEventStorage

    constructor(pushOpenEventStorage: PushOpenEventStorage) : super() {
        this.storage = pushOpenEventStorage
    }

    companion object
}
