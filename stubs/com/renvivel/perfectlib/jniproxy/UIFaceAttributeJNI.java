// Stand-in for the com.renvivel native engine behind UIFaceAttributeJNI (native library not available): each call does nothing and gives a plain result.
package com.renvivel.perfectlib.jniproxy;

public final class UIFaceAttributeJNI {
    private UIFaceAttributeJNI() {
    }

    public static void CUIFaceAttribute_predictImage(long a0, Object a1, Object a2, int a3, int a4, long a5, Object a6, boolean[] a7, Object a8) {
    }

    public static void delete_CUIFaceAttribute(long a0) {
    }

    public static long new_CUIFaceAttribute(String a0, String a1) {
        return 1L;
    }
}
