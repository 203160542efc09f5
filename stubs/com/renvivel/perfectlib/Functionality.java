// Missing com.renvivel SDK enum: the SDK features a licence can enable.
package com.renvivel.perfectlib;

public enum Functionality {
    SHADE_FINDER,
    SKIN_CARE,
    SKIN_CARE_HD,
    MAKEUP,
    HAIR_COLOR,
    FUN_STICKER,
    RESHAPE,
    EYEWEAR,
    EYEWEAR_3D,
    EARRINGS,
    BACKGROUND,
    NECKLACE,
    FACE_ATTRIBUTE,
    NAIL,
    RING,
    WATCH,
    BRACELET,
    JEWELRY,
    HAIR_STYLIST,
    TUTORIAL
}
