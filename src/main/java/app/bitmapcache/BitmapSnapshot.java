/*
 * Immutable record of a bitmap, an extras map and a byte count; the constructor takes the map
 * before the count.
 */
package app.bitmapcache;

import android.graphics.Bitmap;

import java.util.Map;

public final class BitmapSnapshot {
    public final Bitmap bitmap;
    public final int byteCount;
    public final Map extras;

    public BitmapSnapshot(Bitmap bitmap, Map map, int i) {
        this.bitmap = bitmap;
        this.extras = map;
        this.byteCount = i;
    }
}
