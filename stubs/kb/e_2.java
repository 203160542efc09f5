// Stand-in for Coil's strong memory cache LRU: entries are weighed by size, and evicted ones are handed to the weak cache.
package kb;

import androidx.collection.LruCache;

import coil.memory.MemoryCache;

public class e_2 extends LruCache<MemoryCache.Key, d_2> {
    private final dw.h_2 weakCache;

    public e_2(int maxSize, dw.h_2 weakCache) {
        super(maxSize);
        this.weakCache = weakCache;
    }

    @Override
    protected void entryRemoved(boolean evicted, MemoryCache.Key key, d_2 oldValue, d_2 newValue) {
        weakCache.l(key, oldValue.a, oldValue.b, oldValue.c);
    }

    @Override
    protected int sizeOf(MemoryCache.Key key, d_2 value) {
        return value.c;
    }
}
