/*
 * Holds ten read-only availability flags: a live and a photo flag for each of nail, ring, watch,
 * bracelet and jewelry. The no-arg constructor turns all of them off. The SdkPreferences
 * constructor reads each flag from its own fixed key with true as the fallback, so a missing key
 * leaves that feature on. toString lists all ten flags under their field names.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ymk.kernelctrl.preference.SdkPreferences;
import com.google.common.base.MoreObjects;

/**
 * Describes hand related functionalities
 */
final class HandFunctionalities
{
    /**
     * Indicates whether nail live is available.
     */
    public final boolean isNailLiveEnabled;

    /**
     * Indicates whether nail photo is available.
     */
    public final boolean isNailPhotoEnabled;

    /**
     * Indicates whether ring live is available.
     */
    public final boolean isRingLiveEnabled;

    /**
     * Indicates whether ring photo is available.
     */
    public final boolean isRingPhotoEnabled;

    /**
     * Indicates whether watch live is available.
     */
    public final boolean isWatchLiveEnabled;

    /**
     * Indicates whether watch photo is available.
     */
    public final boolean isWatchPhotoEnabled;

    /**
     * Indicates whether bracelet live is available.
     */
    public final boolean isBraceletLiveEnabled;

    /**
     * Indicates whether bracelet photo is available.
     */
    public final boolean isBraceletPhotoEnabled;

    /**
     * Indicates whether jewelry live is available.
     */
    public final boolean isJewelryLiveEnabled;

    /**
     * Indicates whether jewelry photo is available.
     */
    public final boolean isJewelryPhotoEnabled;

    /**
     * Every flag is false here, unlike the preferences constructor, whose fallback is true.
     */
    public HandFunctionalities()
    {
        this.isNailLiveEnabled = false;
        this.isNailPhotoEnabled = false;
        this.isRingLiveEnabled = false;
        this.isRingPhotoEnabled = false;
        this.isWatchLiveEnabled = false;
        this.isWatchPhotoEnabled = false;
        this.isBraceletLiveEnabled = false;
        this.isBraceletPhotoEnabled = false;
        this.isJewelryLiveEnabled = false;
        this.isJewelryPhotoEnabled = false;
    }

    @Override
    public final String toString()
    {
        // Each field is final, so a new flag must be assigned in both constructors or compilation
        // fails. It should also be added to this list.
        return MoreObjects.toStringHelper("HandFunctionalities")
            .add("isNailLiveEnabled", isNailLiveEnabled)
            .add("isNailPhotoEnabled", isNailPhotoEnabled)
            .add("isRingLiveEnabled", isRingLiveEnabled)
            .add("isRingPhotoEnabled", isRingPhotoEnabled)
            .add("isWatchLiveEnabled", isWatchLiveEnabled)
            .add("isWatchPhotoEnabled", isWatchPhotoEnabled)
            .add("isBraceletLiveEnabled", isBraceletLiveEnabled)
            .add("isBraceletPhotoEnabled", isBraceletPhotoEnabled)
            .add("isJewelryLiveEnabled", isJewelryLiveEnabled)
            .add("isJewelryPhotoEnabled", isJewelryPhotoEnabled)
            .toString();
    }

    /**
     * Every flag has a distinct key, so no two flags share a stored value. Swapping keys between
     * lines would silently swap the features they control.
     */
    public HandFunctionalities(final SdkPreferences prefs)
    {
        this.isNailLiveEnabled = prefs.getBoolean("4dc308f1-eada-4e49-aa1e-0b3bfd3d509e", true);
        this.isNailPhotoEnabled= prefs.getBoolean("25f91c6e-7522-4294-8a86-c2349ecfa982", true);
        this.isRingLiveEnabled = prefs.getBoolean("adbd8b48-5bcb-465b-9079-c0ad816007b5", true);
        this.isRingPhotoEnabled = prefs.getBoolean("ca796e8e-5512-43a9-baa7-8cfafb16051c", true);
        this.isWatchLiveEnabled = prefs.getBoolean("9fb8b2f9-c36b-4bdf-ae05-ba0ac6a4eeea", true);
        this.isWatchPhotoEnabled = prefs.getBoolean("05b09271-4b74-40f1-8281-752cee3036c2", true);
        this.isBraceletLiveEnabled = prefs.getBoolean("6e526351-5032-48d2-8f3e-961c82d8af39", true);
        this.isBraceletPhotoEnabled = prefs.getBoolean("8a4482f9-6238-4c9d-a238-14fca3e7abab", true);
        this.isJewelryLiveEnabled = prefs.getBoolean("46b597e9-62f2-4b6b-9503-f8166528db97", true);
        this.isJewelryPhotoEnabled = prefs.getBoolean("772a8c80-37ad-4fec-81d0-30da76c322e2", true);
    }
}
