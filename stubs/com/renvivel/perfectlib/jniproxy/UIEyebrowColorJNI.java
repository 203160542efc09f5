// Stand-in for the com.renvivel native engine behind UIEyebrowColorJNI (native library not available): each call does nothing and gives a plain result.
package com.renvivel.perfectlib.jniproxy;

public final class UIEyebrowColorJNI {
    private UIEyebrowColorJNI() {
    }

    public static boolean CUIEyebrowColor_GetEyebrowColor(long a0, Object a1, long a2, Object a3, long a4, Object a5, int[] a6, boolean a7) {
        return false;
    }

    public static void delete_CUIEyebrowColor(long a0) {
    }

    public static long new_CUIEyebrowColor(String a0) {
        return 1L;
    }
}
