// Missing com.renvivel SDK interface: gives the SDK's init future; NetworkTaskManager passes the
// handler that sends the init request itself.
package com.renvivel.common.network;

import com.google.common.util.concurrent.ListenableFuture;

public interface InitProvider<Result> {
    ListenableFuture<Result> requestInit(NetworkTaskManager.InitRequestHandler initRequestHandler);
}
