// Stand-in for the com.renvivel engine's shimmer parameters (a SWIG proxy of native memory that is not available): holds nothing.
package com.renvivel.perfectlib.jniproxy;

public class UIShimmer {
    public UIShimmer(int color, int intensity, int granularity, int density) {
    }

    public static long getCPtr(UIShimmer obj) {
        return 0L;
    }
}
