// Stand-in for Coil's StrongMemoryCache (internal): put, get and trim on memory pressure.
package kb;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface g_2 {
    void b(MemoryCache.Key key, Bitmap bitmap, Map<?, ?> extras);

    MemoryCache.Value f(MemoryCache.Key key);

    void j(int level);
}
