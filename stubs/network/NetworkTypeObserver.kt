// Stand-in for media3's NetworkTypeObserver as its connectivity receiver (MultiEventReceiver's last branch) reads it; the library keeps
// updateNetworkType private. It keeps the last network type (media3's C.NETWORK_TYPE_* codes) and tells its listeners of a change.
package network

import java.util.concurrent.CopyOnWriteArrayList

class NetworkTypeObserver {
    private val listeners = CopyOnWriteArrayList<(Int) -> Unit>()

    @Volatile
    var networkType = 0
        private set

    /** The listener hears the current type at once and then every change. */
    fun register(listener: (Int) -> Unit) {
        listeners += listener
        listener(networkType)
    }

    companion object {
        @JvmStatic
        fun updateNetworkType(observer: NetworkTypeObserver, networkType: Int) {
            synchronized(observer) {
                if (observer.networkType == networkType) return
                observer.networkType = networkType
            }
            for (listener in observer.listeners) listener(networkType)
        }
    }
}
