// Missing com.renvivel SDK class: null-safe collection helpers.
package com.renvivel.common.utility;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public final class MoreCollections {
    private MoreCollections() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static <T> boolean isEmpty(T[] a) {
        return a == null || a.length == 0;
    }

    public static <K, V> Map<K, V> nullToEmpty(Map<K, V> m) {
        return m == null ? Collections.<K, V>emptyMap() : m;
    }
}
