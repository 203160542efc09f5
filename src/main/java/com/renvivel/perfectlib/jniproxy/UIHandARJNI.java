/*
 * Declares the static JNI entry points behind CUIHandAR: new_ returns a native address as a long,
 * delete_ frees that address, and every CUIHandAR_ method takes the address followed by the owning
 * proxy object.
 */
package com.renvivel.perfectlib.jniproxy;

import com.renvivel.common.FramebufferDirtyListener;

public class UIHandARJNI {
  static {
    // Runs on first initialization of this class, which happens before any of its native methods
    // is invoked.
    FramebufferDirtyListener.init();
  }

  public final static native long new_CUIHandAR(String jarg1);
  public final static native void delete_CUIHandAR(long jarg1);
  /**
   * Object[] parameters, as here and in SetRingFingerType, pass arrays rather than single values
   * across the native boundary.
   */
  public final static native boolean CUIHandAR_GetInternalMnnModelVersion(long jarg1, CUIHandAR jarg1_, Object[] jarg2);
  public final static native boolean CUIHandAR_LoadObject3DHDR(long jarg1, CUIHandAR jarg1_, String jarg2, Object jarg3);
  public final static native boolean CUIHandAR_LoadObject3DModel(long jarg1, CUIHandAR jarg1_, String jarg2, Object jarg3, Object jarg4, boolean jarg5, boolean jarg6, int jarg7);
  /**
   * Several setters end in ByIndex and take an int after their value arguments.
   */
  public final static native boolean CUIHandAR_SetIsWatchObjectByIndex(long jarg1, CUIHandAR jarg1_, boolean jarg2, int jarg3);
  public final static native boolean CUIHandAR_SetIsWristRatioAdjustableByIndex(long jarg1, CUIHandAR jarg1_, boolean jarg2, int jarg3);
  public final static native boolean CUIHandAR_SetRingObjectNumber(long jarg1, CUIHandAR jarg1_, int jarg2);
  public final static native boolean CUIHandAR_SetRingXmlParametersByIndex(long jarg1, CUIHandAR jarg1_, float jarg2, float jarg3, float jarg4, float jarg5, float jarg6, int jarg7, int jarg8, int jarg9);
  public final static native boolean CUIHandAR_SetWristObjectDistanceRatiosByIndex(long jarg1, CUIHandAR jarg1_, float jarg2, int jarg3);
  public final static native boolean CUIHandAR_UpdateWatchTimeComponentParameters(long jarg1, CUIHandAR jarg1_);
  /**
   * Ring, wrist and nail model paths are set by separate calls taking fourteen, five and four
   * Strings respectively.
   */
  public final static native boolean CUIHandAR_RingSetInternalMnnModelPaths(long jarg1, CUIHandAR jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9, String jarg10, String jarg11, String jarg12, String jarg13, String jarg14, String jarg15);
  public final static native boolean CUIHandAR_SetHandARParameters(long jarg1, CUIHandAR jarg1_, Object jarg2);
  public final static native boolean CUIHandAR_SetWristObjectNumber(long jarg1, CUIHandAR jarg1_, int jarg2);
  public final static native boolean CUIHandAR_SetRingFingerType(long jarg1, CUIHandAR jarg1_, Object[] jarg2);
  public final static native boolean CUIHandAR_SetWristColorAdjustable(long jarg1, CUIHandAR jarg1_, boolean jarg2);
  /**
   * TrackHand takes two Objects and a boolean, whereas ConvertFrameYUV420Biplanar takes a raw
   * byte[] frame with ints and a boolean.
   */
  public final static native boolean CUIHandAR_TrackHand(long jarg1, CUIHandAR jarg1_, Object jarg2, Object jarg3, boolean jarg4);
  public final static native boolean CUIHandAR_SetRingObjectAdaptiveRotate(long jarg1, CUIHandAR jarg1_, int jarg2);
  public final static native boolean CUIHandAR_ConvertFrameYUV420Biplanar(long jarg1, CUIHandAR jarg1_, byte[] jarg2, int jarg3, int jarg4, boolean jarg5, int jarg6);
  public final static native boolean CUIHandAR_WristSetInternalMnnModelPaths(long jarg1, CUIHandAR jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  public final static native boolean CUIHandAR_NailSetInternalMnnModelPaths(long jarg1, CUIHandAR jarg1_, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native boolean CUIHandAR_SetRingObjectNumberByIndex(long jarg1, CUIHandAR jarg1_, int jarg2, int jarg3);
}
