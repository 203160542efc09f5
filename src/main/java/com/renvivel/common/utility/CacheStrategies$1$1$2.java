/*
 * Passes an error from the cache update step to the outer emitter with tryOnError, which skips
 * delivery if that emitter is already disposed or terminated.
 */
package com.renvivel.common.utility;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class CacheStrategies$1$1$2 implements Consumer<Throwable> {
    private CacheStrategies$1$1 outer;
    public CacheStrategies$1$1$2(CacheStrategies$1$1 outer) {
        this.outer = outer;
    }

    @Override
    public void accept(@NonNull Throwable e) {
        outer.emitter.tryOnError(e);
    }
}
