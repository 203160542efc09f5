// Missing com.renvivel SDK class: the cache strategies whose always-network single (CacheStrategies$1 and
// its inner consumers) writes each network result through the caller's handler; only the handler type
// they call is here.
package com.renvivel.common.utility;

public final class CacheStrategies {
    private CacheStrategies() {
    }

    public interface CacheHandler {
        /** Stores the network result and returns the value to emit. */
        Object updateCache(Object networkResult);
    }
}
