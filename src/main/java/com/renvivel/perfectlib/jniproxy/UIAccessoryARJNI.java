/*
 * Declares the static JNI entry points behind CUIAccessoryAR: new_ returns a native address as a
 * long, delete_ frees it, and every other method takes that address followed by the owning proxy
 * object.
 */
package com.renvivel.perfectlib.jniproxy;

import com.renvivel.common.FramebufferDirtyListener;

public class UIAccessoryARJNI {
  static {
    // Runs when this class is first initialized, so before any of its native methods can be
    // called.
    FramebufferDirtyListener.init();
  }

  public final static native long new_CUIAccessoryAR(String jarg1);
  public final static native void delete_CUIAccessoryAR(long jarg1);
  /**
   * Model paths go in as Strings, while the version and metadata getters take an Object[]
   * argument.
   */
  public final static native boolean CUIAccessoryAR_SetInternalModelPaths(long jarg1, CUIAccessoryAR jarg1_, String jarg2, String jarg3);
  public final static native boolean CUIAccessoryAR_IsModelLoaded(long jarg1, CUIAccessoryAR jarg1_);
  public final static native boolean CUIAccessoryAR_GetInternalModelVersion(long jarg1, CUIAccessoryAR jarg1_, Object[] jarg2);
  public final static native boolean CUIAccessoryAR_SetNecklaceRelatedModelPaths(long jarg1, CUIAccessoryAR jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native boolean CUIAccessoryAR_GetNecklaceRelatedModelVersion(long jarg1, CUIAccessoryAR jarg1_, Object[] jarg2);
  public final static native boolean CUIAccessoryAR_GetNecklaceMetadata(long jarg1, CUIAccessoryAR jarg1_, Object[] jarg2);
  public final static native int CUIAccessoryAR_GetObject3DNecklaceVersion(long jarg1, CUIAccessoryAR jarg1_);
  public final static native boolean CUIAccessoryAR_LoadObject3DHDR(long jarg1, CUIAccessoryAR jarg1_, String jarg2, Object jarg3);
  public final static native boolean CUIAccessoryAR_LoadObject3DModel(long jarg1, CUIAccessoryAR jarg1_, String jarg2, Object jarg3, boolean jarg4);
  /**
   * Both tracking calls take a byte[] frame in biplanar YUV 4:2:0 layout with three ints, two
   * booleans and an Object; the photo-mode variant has the same signature.
   */
  public final static native boolean CUIAccessoryAR_TrackAccessoryYUV420Biplanar(long jarg1, CUIAccessoryAR jarg1_, byte[] jarg2, int jarg3, int jarg4, int jarg5, boolean jarg6, Object jarg7, boolean jarg8);
  public final static native boolean CUIAccessoryAR_TrackAccessoryYUV420BiplanarForPhotoMode(long jarg1, CUIAccessoryAR jarg1_, byte[] jarg2, int jarg3, int jarg4, int jarg5, boolean jarg6, Object jarg7, boolean jarg8);
}
