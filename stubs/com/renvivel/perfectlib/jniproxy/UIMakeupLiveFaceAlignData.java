// Stand-in for the com.renvivel engine's face-align data (a SWIG proxy of native memory that is not available): holds no points.
package com.renvivel.perfectlib.jniproxy;

public class UIMakeupLiveFaceAlignData {
    public static long getCPtr(UIMakeupLiveFaceAlignData obj) {
        return 0L;
    }
}
