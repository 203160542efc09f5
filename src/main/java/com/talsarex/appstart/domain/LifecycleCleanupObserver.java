/*
 * Ties the web app loader to a lifecycle. When the owner is destroyed, the controller's loader
 * cancels its load; pause and stop do nothing, so only destruction cancels it here.
 */
package com.talsarex.appstart.domain;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCleanupObserver implements DefaultLifecycleObserver {
    public final WebAppStartupController owner;

    public LifecycleCleanupObserver(WebAppStartupController webAppStartupController) {
        this.owner = webAppStartupController;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        owner.getWebAppLoader().cancelLoad();
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
    }
}
