// Stand-in for the com.renvivel native engine behind UIShadeFinderJNI (native library not available): each call does nothing and gives a plain result.
package com.renvivel.perfectlib.jniproxy;

/**
 * Every boolean call here ignores its arguments and returns false, whereas the SWIG-generated
 * native methods return the engine's result.
 */
public final class UIShadeFinderJNI {
    private UIShadeFinderJNI() {
    }

    public static boolean CUIShadeFinder_GetInternalModelVersion(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUIShadeFinder_GetInternalModelVersionLV(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUIShadeFinder_GetShadeFinderCheckResult(long a0, Object a1, Object a2) {
        return false;
    }

    public static boolean CUIShadeFinder_GetShadeFinderData__SWIG_0(long a0, Object a1, Object a2, boolean a3) {
        return false;
    }

    public static boolean CUIShadeFinder_GetShadeFinderData__SWIG_1(long a0, Object a1, String a2, Object a3) {
        return false;
    }

    public static boolean CUIShadeFinder_GetShadeFinderModelVersion(long a0, Object a1, Object[] a2, int a3) {
        return false;
    }

    public static boolean CUIShadeFinder_GetShadeFinderNeighborShade(long a0, Object a1, Object[] a2, int a3, Object a4) {
        return false;
    }

    public static boolean CUIShadeFinder_GetShadeFinderShadeMatching(long a0, Object a1, Object a2, Object[] a3, Object[] a4) {
        return false;
    }

    public static boolean CUIShadeFinder_IsModelLoaded(long a0, Object a1) {
        return false;
    }

    public static boolean CUIShadeFinder_ResetShadeFinder(long a0, Object a1) {
        return false;
    }

    public static boolean CUIShadeFinder_SetFaceRegionOccludeLV(long a0, Object a1, boolean a2) {
        return false;
    }

    public static boolean CUIShadeFinder_SetInternalModelPaths(long a0, Object a1, String a2, String a3) {
        return false;
    }

    public static boolean CUIShadeFinder_SetInternalModelPathsLV(long a0, Object a1, String a2, String a3, String a4) {
        return false;
    }

    public static boolean CUIShadeFinder_SetMaxDetectedFaceNumber(long a0, Object a1, int a2) {
        return false;
    }

    public static boolean CUIShadeFinder_SetShadeFinderMode(long a0, Object a1, int a2) {
        return false;
    }

    public static boolean CUIShadeFinder_SetShadeFinderModelPath(long a0, Object a1, String a2, String a3, int a4) {
        return false;
    }

    public static boolean CUIShadeFinder_TrackYUV420Biplanar(long a0, Object a1, byte[] a2, int a3, int a4, int a5, boolean a6, boolean a7) {
        return false;
    }

    public static void delete_CUIShadeFinder(long a0) {
    }

    /**
     * This returns the same handle, 1, on every call, whereas the SWIG-generated constructor
     * returns a new native object's address.
     */
    public static long new_CUIShadeFinder(String a0) {
        return 1L;
    }
}
