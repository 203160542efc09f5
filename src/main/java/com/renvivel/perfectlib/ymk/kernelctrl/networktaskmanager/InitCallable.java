/*
 * Packs a request handler, a domain list and a preview flag into a Callable. Its call builds,
 * through InitHandler.initDomains, the Single that sends init requests to every domain at once;
 * Single.defer invokes it so no request starts before subscription.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

import com.renvivel.common.network.NetworkTaskManager.InitRequestHandler;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public final class InitCallable implements Callable {
    public final InitRequestHandler handler;
    public final Collection domains;
    public final boolean previewMode;

    public InitCallable(InitRequestHandler handler, List domains, boolean previewMode) {
        this.handler = handler;
        this.domains = domains;
        this.previewMode = previewMode;
    }

    @Override
    public final Object call() {
        return InitHandler.initDomains(handler, domains, previewMode);
    }
}
