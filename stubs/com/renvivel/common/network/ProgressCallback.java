// Missing com.renvivel SDK interface: download progress, 0.0 to 1.0.
package com.renvivel.common.network;

public interface ProgressCallback {
    void onProgressChange(double totalPercent);
}
