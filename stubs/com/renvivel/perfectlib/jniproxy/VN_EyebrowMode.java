// Missing com.renvivel engine enum (SWIG): eyebrow rendering modes.
package com.renvivel.perfectlib.jniproxy;

public enum VN_EyebrowMode {
    EYEBROW_ORIGINAL_MODE,
    EYEBROW_ART_DESIGN_MODE;

    public final int swigValue() {
        return ordinal();
    }
}
