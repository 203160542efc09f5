// Missing com.renvivel SDK interface: the states of one download, for event reporting. NOP is the
// SDK's NoOpStateMonitor.
package com.renvivel.common.network;

public interface DownloadStateMonitor {
    DownloadStateMonitor NOP = new NoOpStateMonitor();

    void onAvailable();

    void onAbort();

    void onDownloadStart();

    void onFailed(Throwable throwable);

    void onUIClick();

    void onDownloadComplete();
}
