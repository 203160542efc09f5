/*
 * Wraps a native hair tone object created from a model path. Model paths and a tracking engine can
 * be set on it, and GetHairTone forwards an image buffer and face data; every call passes the
 * stored address to UIHairToneJNI and returns its result unchanged.
 */
package com.renvivel.perfectlib.jniproxy;

public class CUIHairTone {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    private CUIHairTone(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = true;
        this.swigCPtr = cPtr;
    }

    public boolean GetHairTone(CImageBuffer imageBuffer, UIMakeupLiveFaceAlignData faceData, int[] colorOut, Object[] resultOut, boolean flag) {
        return UIHairToneJNI.CUIHairTone_GetHairTone(this.swigCPtr, this, CImageBuffer.getCPtr(imageBuffer), imageBuffer, UIMakeupLiveFaceAlignData.getCPtr(faceData), faceData, colorOut, resultOut, flag);
    }

    public boolean GetInternalModelVersion(Object[] versionInfo) {
        return UIHairToneJNI.CUIHairTone_GetInternalModelVersion(this.swigCPtr, this, versionInfo);
    }

    public boolean SetInternalModelPaths(String modelPath, String secondModelPath) {
        return UIHairToneJNI.CUIHairTone_SetInternalModelPaths(this.swigCPtr, this, modelPath, secondModelPath);
    }

    /**
     * Unlike the other calls, the engine goes in only as its native address, without the wrapper
     * object itself.
     */
    public boolean SetTrackingEngine(SWIGTYPE_p_IVenusTrackingLive trackingEngine) {
        return UIHairToneJNI.CUIHairTone_SetTrackingEngine(this.swigCPtr, this, SWIGTYPE_p_IVenusTrackingLive.getCPtr(trackingEngine));
    }

    /**
     * Zeroing swigCPtr after the single native free makes later delete calls, including the one
     * from finalize, do nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                UIHairToneJNI.delete_CUIHairTone(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    @Override
    public void finalize() {
        this.delete();
    }

    public CUIHairTone(String modelPath) {
        this(UIHairToneJNI.new_CUIHairTone(modelPath), true);
    }
}
