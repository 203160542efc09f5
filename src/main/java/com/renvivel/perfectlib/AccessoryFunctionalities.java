/*
 * Holds two read-only flags for the necklace live and photo features. Both are false from the
 * no-arg constructor, or both are looked up in SdkPreferences.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.SdkPreferences;
import com.google.common.base.MoreObjects;

/**
 * Describes accessory related functionalities
 */
@Keep
@KeepPublicClassMembers
public final class AccessoryFunctionalities
{
    /**
     * Indicates whether necklace live is available.
     */
    public final boolean isNecklaceLiveEnabled;

    /**
     * Indicates whether necklace photo is available.
     */
    public final boolean isNecklacePhotoEnabled;

    /**
     * Gives an instance with every feature off.
     */
    public AccessoryFunctionalities()
    {
        this.isNecklaceLiveEnabled = false;
        this.isNecklacePhotoEnabled = false;
    }

    @Override
    public final String toString()
    {
        return MoreObjects.toStringHelper("AccessoryFunctionalities")
            .add("isNecklaceLiveEnabled", isNecklaceLiveEnabled)
            .add("isNecklacePhotoEnabled", isNecklacePhotoEnabled)
            .toString();
    }

    /**
     * Each flag is read under its own fixed key with true passed as the fallback, so a store
     * lacking a key reports that feature as enabled.
     */
    public AccessoryFunctionalities(final SdkPreferences prefs)
    {
        isNecklaceLiveEnabled = prefs.getBoolean("5ba67514-b41e-44ad-9f1b-ef4d16a4bef2", true);
        isNecklacePhotoEnabled = prefs.getBoolean("fccc5881-4bd9-41cf-b821-42a70a38c352", true);
    }
}
