/*
 * Immutable pairing of a BitmapCache with a BooleanAction, both fixed in the constructor and
 * exposed as public final fields.
 */
package app.bitmapcache;

import dw.BooleanAction;

public final class BitmapCacheHolder {
    public final BitmapCache cache;
    public final BooleanAction loader;

    public BitmapCacheHolder(BitmapCache bitmapCache, BooleanAction booleanAction) {
        this.cache = bitmapCache;
        this.loader = booleanAction;
    }
}
