/*
 * Immutable pair of a string key and a CoreHolder value, both final and set once in the
 * constructor.
 */
package net.ixvito;

import app.common2.CoreHolder;

public final class Item {
    private static final Companion Companion = new Companion();
    public final String key;
    public final CoreHolder value;

    public Item(final String key, final CoreHolder value) {
        this.key = key;
        this.value = value;
    }
}
