// Stand-in for Coil's internal StrongMemoryCache (set / get / trimMemory) and the public MemoryCache.Key / Value it stores under.
package memorycache

import android.graphics.Bitmap

typealias CacheKey = coil.memory.MemoryCache.Key
typealias CacheValue = coil.memory.MemoryCache.Value

interface StrongMemoryStore {
    fun set(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>)

    fun get(key: CacheKey): CacheValue?

    fun trimMemory(level: Int)
}
