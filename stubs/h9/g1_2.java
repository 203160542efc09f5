// Stand-in for an LruCache as the SDKs use it: bounded by the summed size of its entries, least recently used evicted first.
package h9;

import java.util.LinkedHashMap;
import java.util.Map;

public class g1_2 {
    /** The lock every access takes. */
    public final Object g = new kotlinx.serialization.modules.a_2(0);
    /** Maximum summed size. */
    public int b;
    /** Current summed size. */
    public int c;
    private final LinkedHashMap<Object, Object> map = new LinkedHashMap<>(0, 0.75f, true);

    public g1_2(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.b = maxSize;
    }

    /** The value for key (marking it most recently used), or null. */
    public final Object g(Object key) {
        synchronized (g) {
            return map.get(key);
        }
    }

    /** Puts value under key; returns the value it replaced. */
    public final Object k(Object key, Object value) {
        Object previous;
        synchronized (g) {
            c += n(key, value);
            previous = map.put(key, value);
            if (previous != null) {
                c -= n(key, previous);
            }
        }
        if (previous != null) {
            c(key, previous, value);
        }
        o(b);
        return previous;
    }

    /** Removes key; returns its value, or null. */
    public final Object l(Object key) {
        Object previous;
        synchronized (g) {
            previous = map.remove(key);
            if (previous != null) {
                c -= n(key, previous);
            }
        }
        if (previous != null) {
            c(key, previous, null);
        }
        return previous;
    }

    /** Evicts least recently used entries until the summed size is at most maxSize (-1 empties the cache). */
    public final void o(int maxSize) {
        while (true) {
            Object key;
            Object value;
            synchronized (g) {
                if (c <= maxSize || map.isEmpty()) {
                    break;
                }
                Map.Entry<Object, Object> eldest = map.entrySet().iterator().next();
                key = eldest.getKey();
                value = eldest.getValue();
                map.remove(key);
                c -= n(key, value);
            }
            c(key, value, null);
        }
    }

    /** Called after an entry was evicted, removed or replaced (newValue is null unless replaced). */
    public void c(Object key, Object oldValue, Object newValue) {
    }

    /** The size of one entry; 1 unless overridden. */
    public int n(Object key, Object value) {
        return 1;
    }
}
