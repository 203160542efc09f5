// Stand-in for the Forter SDK's extra settings: values stored by key.
package com.forter.mobile.fortersdk;

import java.util.EnumMap;
import java.util.Map;

public final class i0_2 {
    public final Map<d_2, Object> a = new EnumMap<>(d_2.class);

    public synchronized void a(d_2 key, Object value) {
        a.put(key, value);
    }
}
