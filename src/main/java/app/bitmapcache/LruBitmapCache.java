/*
 * Subclass of g1_2 with FramebufferDirtyListener keys and BitmapSnapshot values; the constructor's
 * int goes straight to the superclass, and the overrides below report sizes and forward entries to
 * a delegate.
 */
package app.bitmapcache;

import app.common2.SharedStateHolder;

import dw.BooleanAction;

import h9.g1_2;

public final class LruBitmapCache extends g1_2 {
    public final SharedStateHolder delegate;

    public LruBitmapCache(int i, SharedStateHolder sharedStateHolder) {
        super(i);
        this.delegate = sharedStateHolder;
    }

    @Override
    public final void c(Object key, Object oldValue, Object newValue) {
        // Only the old snapshot is used here: its bitmap, extras and byte count go to the
        // delegate's target, cast to BooleanAction, through l.
        FramebufferDirtyListener framebufferDirtyListener = (FramebufferDirtyListener) key;
        BitmapSnapshot bitmapSnapshot = (BitmapSnapshot) oldValue;
        ((BooleanAction) this.delegate.target).l(framebufferDirtyListener, bitmapSnapshot.bitmap, bitmapSnapshot.extras, bitmapSnapshot.byteCount);
    }

    @Override
    public final int n(Object key, Object value) {
        // An entry's size is its snapshot's byteCount, so the int given to the constructor is in
        // the same units.
        return ((BitmapSnapshot) value).byteCount;
    }
}
