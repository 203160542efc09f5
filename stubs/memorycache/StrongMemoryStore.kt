// Stand-in for Coil's internal StrongMemoryCache (set / get / trimMemory) and the public MemoryCache.Key / Value it stores under.
package memorycache

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface StrongMemoryStore {
    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>)

    fun get(key: MemoryCache.Key): MemoryCache.Value?

    fun trimMemory(level: Int)
}
