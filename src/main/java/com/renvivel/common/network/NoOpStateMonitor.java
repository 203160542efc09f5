/*
 * A DownloadStateMonitor in which every callback does nothing. It fits where a monitor is required
 * but no reaction to download state is needed.
 */
package com.renvivel.common.network;

final class NoOpStateMonitor implements DownloadStateMonitor {
    @Override
    public final void onAvailable() {

    }

    @Override
    public final void onAbort() {

    }

    @Override
    public final void onDownloadStart() {

    }

    @Override
    public final void onFailed(Throwable throwable) {

    }

    @Override
    public final void onUIClick() {

    }

    @Override
    public final void onDownloadComplete() {

    }
}
