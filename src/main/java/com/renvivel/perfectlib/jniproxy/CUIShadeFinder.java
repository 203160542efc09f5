/*
 * Wraps one native shade-finder object behind a Java handle. The public constructor has the JNI
 * layer create that object from a resource path. Every other instance method except delete() and
 * finalize() forwards the stored handle, the wrapper itself and its own arguments to a static
 * function in UIShadeFinderJNI, and returns that function's boolean unchanged. ShadeFinderMode
 * arguments cross as their swigValue() integers. The handle stays valid until delete() frees it,
 * whether delete() is called directly or through finalize().
 */
package com.renvivel.perfectlib.jniproxy;

public class CUIShadeFinder {
  /**
   * Address of the native object held as a long. 0 means there is no object to use, because
   * delete() has already run.
   */
  private transient long nativePointer;
  /**
   * True while this wrapper must free the native object. delete() clears it before freeing, so the
   * free happens at most once.
   */
  private transient boolean ownsNative;

  /**
   * Only the public constructor reaches this. It stores the handle and sets ownsNative to true, so
   * delete() will free the object.
   */
  private CUIShadeFinder(long nativePointer, boolean ownsNative) {
    this.ownsNative = true;
    this.nativePointer = nativePointer;
  }

  public boolean GetInternalModelVersion(Object[] apacInternalVer) {
    // Passing this along with the raw handle keeps the wrapper reachable for the whole native
    // call. Because of that, finalize() cannot free the object while the call is using it.
    return UIShadeFinderJNI.CUIShadeFinder_GetInternalModelVersion(this.nativePointer, this, apacInternalVer);
  }

  public boolean GetInternalModelVersionLV(Object[] apacInternalVer) {
    return UIShadeFinderJNI.CUIShadeFinder_GetInternalModelVersionLV(this.nativePointer, this, apacInternalVer);
  }

  public boolean GetShadeFinderCheckResult(Object apacCheckResult) {
    return UIShadeFinderJNI.CUIShadeFinder_GetShadeFinderCheckResult(this.nativePointer, this, apacCheckResult);
  }

  public boolean GetShadeFinderData(Object apacToneVal, boolean bDetectFlag) {
    return UIShadeFinderJNI.CUIShadeFinder_GetShadeFinderData__SWIG_0(this.nativePointer, this, apacToneVal, bDetectFlag);
  }

  public boolean GetShadeFinderData(String pszLocalPath, Object apacToneVal) {
    return UIShadeFinderJNI.CUIShadeFinder_GetShadeFinderData__SWIG_1(this.nativePointer, this, pszLocalPath, apacToneVal);
  }

  public boolean GetShadeFinderModelVersion(Object[] apaModelVer, ShadeFinderMode ShadeFinderMode) {
    // If ShadeFinderMode is null, swigValue() throws NullPointerException before any native code
    // runs.
    return UIShadeFinderJNI.CUIShadeFinder_GetShadeFinderModelVersion(this.nativePointer, this, apaModelVer, ShadeFinderMode.swigValue());
  }

  public boolean GetShadeFinderNeighborShade(Object[] apaReport, int nShadeCount, Object apacNeighborResult) {
    return UIShadeFinderJNI.CUIShadeFinder_GetShadeFinderNeighborShade(this.nativePointer, this, apaReport, nShadeCount, apacNeighborResult);
  }

  public boolean GetShadeFinderShadeMatching(Object ashadeMatchingResult, Object[] apaReportData, Object[] apaReportResult) {
    return UIShadeFinderJNI.CUIShadeFinder_GetShadeFinderShadeMatching(this.nativePointer, this, ashadeMatchingResult, apaReportData, apaReportResult);
  }

  public boolean IsModelLoaded() {
    return UIShadeFinderJNI.CUIShadeFinder_IsModelLoaded(this.nativePointer, this);
  }

  public boolean ResetShadeFinder() {
    return UIShadeFinderJNI.CUIShadeFinder_ResetShadeFinder(this.nativePointer, this);
  }

  public boolean SetFaceRegionOccludeLV(boolean bFaceOccluded) {
    return UIShadeFinderJNI.CUIShadeFinder_SetFaceRegionOccludeLV(this.nativePointer, this, bFaceOccluded);
  }

  public boolean SetInternalModelPaths(String pszPridmPath, String pszDrmPath) {
    return UIShadeFinderJNI.CUIShadeFinder_SetInternalModelPaths(this.nativePointer, this, pszPridmPath, pszDrmPath);
  }

  public boolean SetInternalModelPathsLV(String pszRgrPath, String pszDrm1Path, String pszDrm2Path) {
    return UIShadeFinderJNI.CUIShadeFinder_SetInternalModelPathsLV(this.nativePointer, this, pszRgrPath, pszDrm1Path, pszDrm2Path);
  }

  public boolean SetMaxDetectedFaceNumber(int nNum) {
    return UIShadeFinderJNI.CUIShadeFinder_SetMaxDetectedFaceNumber(this.nativePointer, this, nNum);
  }

  public boolean SetShadeFinderMode(ShadeFinderMode eShadeFinderMode) {
    return UIShadeFinderJNI.CUIShadeFinder_SetShadeFinderMode(this.nativePointer, this, eShadeFinderMode.swigValue());
  }

  public boolean SetShadeFinderModelPath(String ppszLocalPath, String ppszServerPath, ShadeFinderMode eShadeFinderMode) {
    return UIShadeFinderJNI.CUIShadeFinder_SetShadeFinderModelPath(this.nativePointer, this, ppszLocalPath, ppszServerPath, eShadeFinderMode.swigValue());
  }

  public boolean TrackYUV420Biplanar(byte[] pY, int nY_PixelStride, int nPitch, int nSrcImgWidth, boolean bSrcImgMirrored, boolean TRACK_GOOD_FACE_ONLY) {
    return UIShadeFinderJNI.CUIShadeFinder_TrackYUV420Biplanar(this.nativePointer, this, pY, nY_PixelStride, nPitch, nSrcImgWidth, bSrcImgMirrored, TRACK_GOOD_FACE_ONLY);
  }

  /**
   * Synchronized so that two threads, or a thread and the finalizer, cannot both see a nonzero
   * handle and free it. A second call finds nativePointer at 0 and does nothing. After delete(),
   * the other methods pass 0 to the JNI layer.
   */
  public synchronized void delete() {
    if (this.nativePointer != 0L) {
      if (this.ownsNative) {
        this.ownsNative = false;
        UIShadeFinderJNI.delete_CUIShadeFinder(this.nativePointer);
      }

      this.nativePointer = 0L;
    }

  }

  @Override
  public void finalize() {
    this.delete();
  }

  /**
   * Creates the native object from pszResLocalPath through the JNI factory, then passes the
   * returned handle to the private constructor, which takes ownership of it.
   */
  public CUIShadeFinder(String pszResLocalPath) {
    this(UIShadeFinderJNI.new_CUIShadeFinder(pszResLocalPath), true);
  }
}
