// Stand-in for Coil's strong memory cache entry: bitmap, extras and its size in bytes.
package kb;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Map;

public final class d_2 {
    public final Bitmap a;
    public final Map<String, Object> b;
    public final int c;

    @SuppressWarnings("unchecked")
    public d_2(Bitmap bitmap, Map<?, ?> extras, int size) {
        this.a = bitmap;
        this.b = extras == null ? Collections.emptyMap() : (Map<String, Object>) extras;
        this.c = size;
    }
}
