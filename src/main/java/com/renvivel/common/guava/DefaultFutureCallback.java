/*
 * Callback base whose hooks do nothing except log failures; promote() wraps it so onFinish runs
 * after either outcome.
 */
package com.renvivel.common.guava;

import com.renvivel.common.utility.Log;
import com.google.common.util.concurrent.FutureCallback;

public class DefaultFutureCallback<V> implements FinishableFutureCallback<V> {
    public final FutureCallback<V> promote() {
        return MoreFutures.toFutureCallback(this);
    }

    @Override
    public void onSuccess(V v) {
    }

    @Override
    public void onFailure(Throwable th) {
        Log.e("DefaultFutureCallback", "onFailure", th);
    }

    @Override
    public void onFinish() {
    }
}
