// Stand-in for the Forter SDK's remote switches: the server that could disable an API can't be had, so an API is blocked only once listed here.
package com.forter.mobile.fortersdk;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class h0_2 {
    private static final Set<String> BLOCKED = ConcurrentHashMap.newKeySet();

    public static boolean F(String api) {
        return BLOCKED.contains(api);
    }

    /** True for a non-empty text (a config type or an entry's value that is set). */
    public static boolean M(String value) {
        return value != null && !value.isEmpty();
    }
}
