/*
 * Guava future callback with an extra hook for cleanup after either result.
 */
package com.renvivel.common.guava;

import com.google.common.util.concurrent.FutureCallback;

public interface FinishableFutureCallback<V> extends FutureCallback<V> {
    void onFinish();
}
