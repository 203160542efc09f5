/*
 * Cache contract keyed by FramebufferDirtyListener: store a bitmap with a map, fetch an entry,
 * trim to a size.
 */
package app.bitmapcache;

import android.graphics.Bitmap;

import java.util.Map;

public interface BitmapCache {
    void put2(FramebufferDirtyListener framebufferDirtyListener, Bitmap bitmap, Map map);

    CacheEntry get3(FramebufferDirtyListener framebufferDirtyListener);

    void trimToSize(int i);
}
