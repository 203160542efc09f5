package com.renvivel.perfectlib;

/**
 * Skin type the SDK's skin analysis reports; the sensitive variants combine a base type with
 * sensitive skin.
 */
public enum SkinType {
    UNKNOWN,
    NORMAL,
    DRY,
    OILY,
    COMBINATION,
    NORMAL_AND_SENSITIVE,
    DRY_AND_SENSITIVE,
    OILY_AND_SENSITIVE,
    COMBINATION_AND_SENSITIVE;

    /** The engine's skin type number; an unknown number gives UNKNOWN. */
    public static SkinType fromInt(int value) {
        SkinType[] all = values();
        return value >= 0 && value < all.length ? all[value] : UNKNOWN;
    }
}
