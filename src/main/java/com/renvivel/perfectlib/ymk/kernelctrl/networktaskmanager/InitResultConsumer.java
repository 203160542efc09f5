/*
 * One Consumer class serves three roles, chosen by the kind code. Kind 0 completes the settable
 * future with an InitResponse, 1 fails it with a Throwable, and any other value logs a failed
 * per-domain request. The target object must match the kind because each branch casts it; a
 * mismatch throws ClassCastException.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Consumer;

public final class InitResultConsumer implements Consumer {
    public final int kind;
    public final Object that;

    public InitResultConsumer(Object obj, int opCode) {
        this.kind = opCode;
        this.that = obj;
    }

    @Override
    public final void accept(Object v) {
        final int kind = this.kind;
        final Object that = this.that;
        switch (kind) {
            case 0: {
                InitHandler.completeFuture((SettableFuture) that, (InitResponse) v);
                break;
            }
            case 1: {
                InitHandler.failFuture((SettableFuture) that, (Throwable) v);
                break;
            }
            default: {
                InitHandler.DomainInitRequest.handleFailure((InitHandler.DomainInitRequest) that, (Throwable) v);
                break;
            }
        }
    }
}
