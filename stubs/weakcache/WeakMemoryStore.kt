// Stand-in for Coil's internal WeakMemoryCache: the store a strong cache hands bitmaps on to, with their byte size.
package weakcache

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface WeakMemoryStore {
    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>, size: Int)
}
