/*
 * Hands out the ZenvotoContactTracker, caching it under DispatchAction.IMPLEMENTATION, the only
 * key used. On a miss it takes ZenvotoContactTracker.instance, creating and publishing one with
 * this registry's ApplicationCodeProvider only when none exists. Later registries reuse that
 * instance, so their own providers go unused.
 */
package app.zenvoto

import appcode.ApplicationCodeProvider

class ZenvotoTrackerRegistry internal constructor(
    private val provideApplicationCode: ApplicationCodeProvider
) {
    private val trackersByType: MutableMap<DispatchAction, ZenvotoContactTracker> = mutableMapOf()

    fun getTracker(): ZenvotoContactTracker {
        return getIfAvailable(DispatchAction.IMPLEMENTATION)
            ?: createAndStore(DispatchAction.IMPLEMENTATION)
    }

    /** Drops the cached tracker; the next getTracker() call takes the shared one again. */
    fun stop() {
        trackersByType.clear()
    }

    private fun getIfAvailable(dispatchType: DispatchAction): ZenvotoContactTracker? {
        // The key is checked first because getValue throws for a missing key.
        return if (dispatchType in trackersByType) {
            trackersByType.getValue(dispatchType)
        } else {
            null
        }
    }

    private fun createAndStore(dispatchType: DispatchAction): ZenvotoContactTracker {
        // A single shared tracker instance is reused across registries
        val sharedTracker = ZenvotoContactTracker.instance
            ?: ZenvotoContactTracker(provideApplicationCode).also { ZenvotoContactTracker.instance = it }
        return sharedTracker.also { contactTracker ->
            trackersByType[dispatchType] = contactTracker
        }
    }
}
