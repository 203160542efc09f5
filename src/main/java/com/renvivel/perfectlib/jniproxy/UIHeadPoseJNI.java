/*
 * Declares three static JNI entry points for CUIHeadPose and, unlike the other JNI classes here,
 * has no static initializer.
 */
package com.renvivel.perfectlib.jniproxy;

public class UIHeadPoseJNI {

  public final static native long new_CUIHeadPose(String jarg1, String jarg2);
  public final static native void delete_CUIHeadPose(long jarg1);
  public final static native void CUIHeadPose_predictImage(long jarg1, CUIHeadPose jarg1_, Object jarg2, int jarg3, int jarg4, Object jarg5, boolean[] jarg6, Object jarg7);
}
