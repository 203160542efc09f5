// Missing project types, plainest targets written from their one reader (app.coroutine.DispatchAction's else kind, which nothing
// creates with a cache store): only the members it reads.
package cache

import kotlinx.coroutines.flow.MutableStateFlow

interface CacheStore

class DefaultCacheStore : CacheStore {
    val memory = MemoryCache()
}

/** The in-memory cache: its entries and the latest one. */
class MemoryCache {
    val entries = mutableMapOf<Any?, Any?>()
    val latest = MutableStateFlow<Any?>(null)
}
