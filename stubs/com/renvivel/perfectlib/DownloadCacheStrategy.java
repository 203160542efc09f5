// Missing com.renvivel SDK enum: how the SDK's downloads use the local cache (PerfectLib's
// get/setDownloadCacheStrategy); only the value the code names.
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;

@Keep
public enum DownloadCacheStrategy {
    CACHE_FIRST
}
