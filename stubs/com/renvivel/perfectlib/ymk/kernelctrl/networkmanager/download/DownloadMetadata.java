// Missing com.renvivel SDK class: what a download is known by, as DownloadFolderHelper names its
// folder and file from it.
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download;

public interface DownloadMetadata {
    String getExtraString();

    long getDownloadId();

    String getGuid();

    String getDownloadUrl();
}
