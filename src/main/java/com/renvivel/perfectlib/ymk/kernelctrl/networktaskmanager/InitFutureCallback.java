/*
 * Watches the cached init future. Success is only logged, while failure clears the owner's cached
 * future so the next requestInit starts a new init instead of returning the failed one.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;

final class InitFutureCallback extends DefaultFutureCallback<InitResponse> {
    private InitHandler owner;

    public InitFutureCallback(InitHandler handler) {
        super();
        owner = handler;
    }

    @Override
    public final void onSuccess(InitResponse result) {
        Log.d("SDKInitHandler", "[requestInit] onSuccess. result=" + result.getProductionDomain());
    }

    @Override
    public final void onFailure(Throwable t) {
        Log.e("SDKInitHandler", "[requestInit] onFailure", t);
        // Taking the same lock as requestInit keeps this clear from interleaving with its
        // check-then-create of the cached future.
        synchronized (InitHandler.getLock()) {
            Log.d("SDKInitHandler", "[requestInit] reset future");
            InitHandler.clearCachedFuture(owner, null);
            Log.d("SDKInitHandler", "[requestInit] future reset");
        }
        Log.d("SDKInitHandler", "[requestInit] onFailure. exit");
    }
}
