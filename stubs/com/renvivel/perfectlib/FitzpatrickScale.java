// Missing com.renvivel SDK enum: the Fitzpatrick skin type (I to VI) that the engine detects,
// UNKNOWN when it could not tell.
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;

@Keep
public enum FitzpatrickScale {
    UNKNOWN,
    TYPE_I,
    TYPE_II,
    TYPE_III,
    TYPE_IV,
    TYPE_V,
    TYPE_VI;

    public static FitzpatrickScale fromInt(int value) {
        FitzpatrickScale[] all = values();
        return value >= 0 && value < all.length ? all[value] : UNKNOWN;
    }
}
