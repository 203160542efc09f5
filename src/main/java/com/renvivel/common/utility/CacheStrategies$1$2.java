/*
 * Error consumer for the network Single. It logs the failure along with the handler and passes the
 * throwable to the captured emitter with tryOnError, so updateCache is never called on this path.
 */
package com.renvivel.common.utility;

import io.reactivex.SingleEmitter;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class CacheStrategies$1$2 implements Consumer<Throwable> {
    private CacheStrategies$1 outer;
    private SingleEmitter emitter;
    public CacheStrategies$1$2(CacheStrategies$1 outer, SingleEmitter emitter) {
        this.outer = outer;
        this.emitter = emitter;
    }

    @Override
    public void accept(@NonNull Throwable e) {
        Log.d("CacheStrategies", "requestAlwaysNetwork, onErrorResumeNext, network error, handler:"
            + outer.handler);
        emitter.tryOnError(e);
    }
}
