/*
 * Wraps one native face-tracking object behind a Java handle. The constructor creates it from a
 * resource path, and delete() or finalize() frees it. Every instance method except delete() and
 * finalize() forwards the handle, the wrapper and its arguments to UITrackingJNI and returns the
 * native result. The static face-count query uses no handle at all.
 */
package com.renvivel.perfectlib.jniproxy;

public class CUITracking {
  private transient long nativePointer;
  private transient boolean ownsNative;

  private CUITracking(long nativePointer, boolean ownsNative) {
    this.ownsNative = true;
    this.nativePointer = nativePointer;
  }

  /**
   * Static, so it needs no instance and sends no handle. The count comes straight from the JNI
   * layer.
   */
  public static int GetMaxDetectedFaceCount() {
    return UITrackingJNI.CUITracking_GetMaxDetectedFaceCount();
  }

  /**
   * Unlike TrackYUV420Biplanar, this takes no TRACK_GOOD_FACE_ONLY flag. Its five arguments are
   * forwarded in the same order.
   */
  public boolean AnalyzeFrameYUV420Biplanar(byte[] pY, int nY_PixelStride, int nPitch, int nSrcImgWidth, boolean bSrcImgMirrored) {
    return UITrackingJNI.CUITracking_AnalyzeFrameYUV420Biplanar(this.nativePointer, this, pY, nY_PixelStride, nPitch, nSrcImgWidth, bSrcImgMirrored);
  }

  public boolean GetFaceRectangle(Object[] apaFaceRectangle, boolean[] apTracked) {
    return UITrackingJNI.CUITracking_GetFaceRectangle(this.nativePointer, this, apaFaceRectangle, apTracked);
  }

  public boolean GetInternalModelVersion(Object[] apacInternalVer) {
    return UITrackingJNI.CUITracking_GetInternalModelVersion(this.nativePointer, this, apacInternalVer);
  }

  public boolean GetInternalModelVersionLV(Object[] apacInternalVer) {
    return UITrackingJNI.CUITracking_GetInternalModelVersionLV(this.nativePointer, this, apacInternalVer);
  }

  public boolean GetMakeupMetadata(long[] metadata, boolean[] flags) {
    return UITrackingJNI.CUITracking_GetMakeupMetadata(this.nativePointer, this, metadata, flags);
  }

  public SWIGTYPE_p_IVenusTrackingLive GetVenusTrackingLive() {
    // A native result of 0 becomes null instead of being wrapped, so callers must check for null.
    // A nonzero address gets a new SWIGTYPE_p_IVenusTrackingLive wrapped around it.
    long cPtr = UITrackingJNI.CUITracking_GetVenusTrackingLive(this.nativePointer, this);
    return cPtr == 0L ? null : new SWIGTYPE_p_IVenusTrackingLive(cPtr);
  }

  public boolean IsModelLoaded() {
    return UITrackingJNI.CUITracking_IsModelLoaded(this.nativePointer, this);
  }

  public boolean SetFaceRegionOccludeLV(boolean bFaceOccluded) {
    return UITrackingJNI.CUITracking_SetFaceRegionOccludeLV(this.nativePointer, this, bFaceOccluded);
  }

  public boolean SetInternalModelPaths(String pszRgrPath, String pszDrmPath) {
    return UITrackingJNI.CUITracking_SetInternalModelPaths(this.nativePointer, this, pszRgrPath, pszDrmPath);
  }

  public boolean SetInternalModelPathsLV(String pszRgrPath, String pszDrm1Path, String pszDrm2Path, String ppszModelVar) {
    return UITrackingJNI.CUITracking_SetInternalModelPathsLV(this.nativePointer, this, pszRgrPath, pszDrm1Path, pszDrm2Path, ppszModelVar);
  }

  public boolean SetMaxDetectedFaceNumber(int nNum) {
    return UITrackingJNI.CUITracking_SetMaxDetectedFaceNumber(this.nativePointer, this, nNum);
  }

  public boolean TrackYUV420Biplanar(byte[] pY, int nY_PixelStride, int nPitch, int nSrcImgWidth, boolean bSrcImgMirrored, boolean TRACK_GOOD_FACE_ONLY) {
    return UITrackingJNI.CUITracking_TrackYUV420Biplanar(this.nativePointer, this, pY, nY_PixelStride, nPitch, nSrcImgWidth, bSrcImgMirrored, TRACK_GOOD_FACE_ONLY);
  }

  /**
   * The owner flag is cleared before delete_CUITracking runs, and the handle is then zeroed. A
   * second call, or the finalizer after an explicit delete(), finds 0 and frees nothing.
   */
  public synchronized void delete() {
    if (this.nativePointer != 0L) {
      if (this.ownsNative) {
        this.ownsNative = false;
        UITrackingJNI.delete_CUITracking(this.nativePointer);
      }

      this.nativePointer = 0L;
    }

  }

  @Override
  public void finalize() {
    this.delete();
  }

  /**
   * The native object is created from pszResLocalPath through the JNI factory. The private
   * constructor stores the returned handle as owned.
   */
  public CUITracking(String pszResLocalPath) {
    this(UITrackingJNI.new_CUITracking(pszResLocalPath), true);
  }
}
