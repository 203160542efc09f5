/*
 * Callable that hands the network result it captured to the handler's updateCache and returns what
 * that yields, so the inner Single emits the updated value.
 */
package com.renvivel.common.utility;

import java.util.concurrent.Callable;

class CacheStrategies$1$1$3 implements Callable {
    private CacheStrategies$1$1 outer;
    private Object obj;
    public CacheStrategies$1$1$3(CacheStrategies$1$1 outer, Object obj) {
        this.outer = outer;
        this.obj = obj;
    }

    @Override
    public Object call() {
        return outer.outer.handler.updateCache(obj);
    }
}
