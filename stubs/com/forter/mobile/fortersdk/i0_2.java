// Stand-in for the Forter SDK's extra settings: values stored by key.
package com.forter.mobile.fortersdk;

import java.util.EnumMap;
import java.util.Map;

public final class i0_2 {
    public final Map<d_2, Object> a = new EnumMap<>(d_2.class);

    public synchronized void a(d_2 key, Object value) {
        a.put(key, value);
    }

    /** The value under key as a whole number (stored as a number or as its text); 0 when unset or not a number. */
    public synchronized int c(d_2 key) {
        Object value = a.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
