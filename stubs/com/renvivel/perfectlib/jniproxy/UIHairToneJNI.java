// Stand-in for the com.renvivel native engine behind UIHairToneJNI (native library not available): each call does nothing and gives a plain result.
package com.renvivel.perfectlib.jniproxy;

public final class UIHairToneJNI {
    private UIHairToneJNI() {
    }

    public static boolean CUIHairTone_GetHairTone(long a0, Object a1, long a2, Object a3, long a4, Object a5, int[] a6, Object[] a7, boolean a8) {
        return false;
    }

    public static boolean CUIHairTone_GetInternalModelVersion(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUIHairTone_SetInternalModelPaths(long a0, Object a1, String a2, String a3) {
        return false;
    }

    public static boolean CUIHairTone_SetTrackingEngine(long a0, Object a1, long a2) {
        return false;
    }

    public static void delete_CUIHairTone(long a0) {
    }

    public static long new_CUIHairTone(String a0) {
        return 1L;
    }
}
