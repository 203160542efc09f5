/*
 * Subscription logic for a Single that always goes to the network. Each subscriber triggers a
 * subscription to the wrapped network Single, whose results are moved onto the io scheduler.
 * Success goes to CacheStrategies$1$1, which updates the cache, and errors go to
 * CacheStrategies$1$2.
 */
package com.renvivel.common.utility;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

class CacheStrategies$1 implements SingleOnSubscribe {
    private Single single;
    final CacheStrategies.CacheHandler handler;

    public CacheStrategies$1(Single single, CacheStrategies.CacheHandler cacheHandler) {
        this.single = single;
        this.handler = cacheHandler;
    }

    @Override
    public void subscribe(@NonNull SingleEmitter emitter) {
        // Registering the network subscription as the emitter's disposable means disposing the
        // outer Single also cancels the network call.
        emitter.setDisposable(single.observeOn(Schedulers.io())
                .subscribe(
                        new CacheStrategies$1$1(this, emitter),
                        new CacheStrategies$1$2(this, emitter)));
    }
}
