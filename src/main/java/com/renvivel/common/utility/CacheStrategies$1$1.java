/*
 * Success consumer for the network Single. It logs the handler, then runs handler.updateCache on
 * the received value inside a Single built from CacheStrategies$1$1$3. That Single's result goes
 * to the captured emitter through CacheStrategies$1$1$1, and its error goes through
 * CacheStrategies$1$1$2.
 */
package com.renvivel.common.utility;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class CacheStrategies$1$1 implements Consumer {
    final CacheStrategies$1 outer;
    final SingleEmitter emitter;

    public CacheStrategies$1$1(CacheStrategies$1 outer, SingleEmitter emitter) {
        this.outer = outer;
        this.emitter = emitter;
    }

    @Override
    public void accept(@NonNull Object obj) {
        Log.d("CacheStrategies",
            "requestAlwaysNetwork, onErrorResumeNext, network success. handler:" + outer.handler);
        // fromCallable is subscribed without its own scheduler, so updateCache runs on the io
        // thread that CacheStrategies$1 switched to.
        Single.fromCallable(new CacheStrategies$1$1$3(this, obj))
            .subscribe(new CacheStrategies$1$1$1(this), new CacheStrategies$1$1$2(this));
    }
}
