// Stand-in for Coil's strong memory cache LRU: entries are weighed by size, and evicted ones are handed to the weak cache.
package kb;

public class e_2 extends h9.g1_2 {
    private final dw.h_2 weakCache;

    public e_2(int maxSize, dw.h_2 weakCache) {
        super(maxSize);
        this.weakCache = weakCache;
    }

    @Override
    public void c(Object key, Object oldValue, Object newValue) {
        d_2 entry = (d_2) oldValue;
        weakCache.l((coil.memory.MemoryCache.Key) key, entry.a, entry.b, entry.c);
    }

    @Override
    public int n(Object key, Object value) {
        return ((d_2) value).c;
    }
}
