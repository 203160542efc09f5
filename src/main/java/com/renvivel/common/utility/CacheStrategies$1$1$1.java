/*
 * Passes the value produced by the cache update in CacheStrategies$1$1 to that object's emitter as
 * the Single's success result.
 */
package com.renvivel.common.utility;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class CacheStrategies$1$1$1 implements Consumer {
    private CacheStrategies$1$1 outer;
    public CacheStrategies$1$1$1(CacheStrategies$1$1 outer) {
        this.outer = outer;
    }

    @Override
    public void accept(@NonNull Object obj) {
        outer.emitter.onSuccess(obj);
    }
}
