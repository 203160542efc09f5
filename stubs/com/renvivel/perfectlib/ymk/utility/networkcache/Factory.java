// Missing com.renvivel SDK class: base of the SDK's request builders. The request runs on the
// SDK's network task manager once init has succeeded; responses are cached by the installed
// HttpResponseCache.
package com.renvivel.perfectlib.ymk.utility.networkcache;

import com.renvivel.common.network.RequestTask;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public final class Factory {
    private Factory() {
    }

    public abstract static class Builder<T> {
        public abstract Single<T> build();

        /**
         * A new task is built for every subscription, since a task's future completes only once.
         */
        protected final <R> Single<RequestTask.Response<R>> buildNetworkSingleWithResponseWrapper(final RequestTask.Builder<R> builder) {
            return Single.defer(() -> NetworkTaskManagerHolder.get().requestRx(builder.build(), Schedulers.io()));
        }
    }
}
