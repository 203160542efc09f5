/*
 * Pairs a lazy item's fixed key and content type with a mutable index c, plus a ColorSpec slot d
 * that v_2 kind 0 clears.
 */
package androidx.compose.foundation.lazy.layout;

import content.ColorSpec;

public final class w_2 {
    public final Object b;
    public ColorSpec d;
    public int c;
    public final Object a;
    public final x_2 e;

    public w_2(x_2 owner, int index, Object key, Object contentType) {
        this.e = owner;
        this.a = key;
        this.b = contentType;
        this.c = index;
    }
}
