// Missing com.renvivel engine enum (SWIG): shade finder modes; only the mode the SDK names is known.
package com.renvivel.perfectlib.jniproxy;

public enum ShadeFinderMode {
    SHADE_FINDER_WITHOUT_CALIBRATION_V4_FACE_ATTRIBUTE;

    public final int swigValue() {
        return ordinal();
    }
}
