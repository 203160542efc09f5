// Stand-in for Coil's WeakMemoryCache (internal): keeps bitmaps by key through weak references only.
package dw;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class h_2 {
    private final HashMap<MemoryCache.Key, WeakReference<Bitmap>> bitmaps = new HashMap<>();
    private final HashMap<MemoryCache.Key, Map<?, ?>> extrasByKey = new HashMap<>();

    /**
     * The size is ignored and each key holds one bitmap, unlike Coil, which keeps several per key
     * sorted by size.
     */
    public synchronized void l(MemoryCache.Key key, Bitmap bitmap, Map<?, ?> extras, int size) {
        bitmaps.put(key, new WeakReference<>(bitmap));
        extrasByKey.put(key, extras == null ? Collections.emptyMap() : extras);
    }

    @SuppressWarnings("unchecked")
    public synchronized MemoryCache.Value get(MemoryCache.Key key) {
        WeakReference<Bitmap> ref = bitmaps.get(key);
        Bitmap bitmap = ref == null ? null : ref.get();
        if (bitmap == null) {
            bitmaps.remove(key);
            extrasByKey.remove(key);
            return null;
        }
        return new MemoryCache.Value(bitmap, (Map<String, Object>) extrasByKey.get(key));
    }
}
