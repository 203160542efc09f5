// Stand-in for the com.renvivel native engine behind UITrackingJNI (native library not available): each call does nothing and gives a plain result.
package com.renvivel.perfectlib.jniproxy;

/**
 * Each boolean call here returns false whatever its arguments, whereas the SWIG-generated native
 * methods return the engine's result.
 */
public final class UITrackingJNI {
    private UITrackingJNI() {
    }

    public static boolean CUITracking_AnalyzeFrameYUV420Biplanar(long a0, Object a1, byte[] a2, int a3, int a4, int a5, boolean a6) {
        return false;
    }

    public static boolean CUITracking_GetFaceRectangle(long a0, Object a1, Object[] a2, boolean[] a3) {
        return false;
    }

    public static boolean CUITracking_GetInternalModelVersion(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUITracking_GetInternalModelVersionLV(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUITracking_GetMakeupMetadata(long a0, Object a1, long[] a2, boolean[] a3) {
        return false;
    }

    public static int CUITracking_GetMaxDetectedFaceCount() {
        return 0;
    }

    public static long CUITracking_GetVenusTrackingLive(long a0, Object a1) {
        return 0L;
    }

    public static boolean CUITracking_IsModelLoaded(long a0, Object a1) {
        return false;
    }

    public static boolean CUITracking_SetFaceRegionOccludeLV(long a0, Object a1, boolean a2) {
        return false;
    }

    public static boolean CUITracking_SetInternalModelPaths(long a0, Object a1, String a2, String a3) {
        return false;
    }

    public static boolean CUITracking_SetInternalModelPathsLV(long a0, Object a1, String a2, String a3, String a4, String a5) {
        return false;
    }

    public static boolean CUITracking_SetMaxDetectedFaceNumber(long a0, Object a1, int a2) {
        return false;
    }

    public static boolean CUITracking_TrackYUV420Biplanar(long a0, Object a1, byte[] a2, int a3, int a4, int a5, boolean a6, boolean a7) {
        return false;
    }

    public static void delete_CUITracking(long a0) {
    }

    /**
     * This returns the same handle, 1, on every call, whereas the native constructor returns a new
     * object's address.
     */
    public static long new_CUITracking(String a0) {
        return 1L;
    }
}
