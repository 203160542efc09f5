// Stand-in for the com.renvivel native engine behind CommonJNI (native library not available): each call does nothing and gives a plain result.
package com.renvivel.perfectlib.jniproxy;

public final class CommonJNI {
    private CommonJNI() {
    }

    public static boolean CImageBuffer_AttachAndroidBitmap(long a0, Object a1, Object a2) {
        return false;
    }

    public static boolean CImageBuffer_DetachAndroidBitmap(long a0, Object a1) {
        return false;
    }

    public static boolean CImageBuffer_SwapColorChannel__SWIG_0(long a0, Object a1) {
        return false;
    }

    public static void CImageBuffer_SwapColorChannel__SWIG_1(Object a0) {
    }

    public static void CImageBuffer_changeRGB(Object a0, int a1) {
    }

    public static void delete_CImageBuffer(long a0) {
    }

    public static long new_CImageBuffer__SWIG_0(int a0) {
        return 1L;
    }

    public static long new_CImageBuffer__SWIG_1() {
        return 1L;
    }
}
