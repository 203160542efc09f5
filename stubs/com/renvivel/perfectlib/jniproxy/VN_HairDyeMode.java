// Missing com.renvivel engine enum (SWIG): hair dye modes.
package com.renvivel.perfectlib.jniproxy;

public enum VN_HairDyeMode {
    HAIR_DYE_GENERIC_MODE,
    HAIR_DYE_SALON_MODE;

    public final int swigValue() {
        return ordinal();
    }
}
