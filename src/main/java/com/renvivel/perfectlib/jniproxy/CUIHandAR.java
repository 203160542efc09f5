/*
 * Wraps a native hand AR object created from a model path and exposes its settings, model loading,
 * frame conversion and tracking to Java. Every public method passes the stored address, the
 * wrapper and its own arguments straight to the matching UIHandARJNI function and returns that
 * result as is, so all checking happens natively. Separate path setters exist for nail, ring and
 * wrist models, and each ByIndex setter passes a trailing int along with its value.
 */
package com.renvivel.perfectlib.jniproxy;

public class CUIHandAR {
    private transient long swigCPtr;
    /**
     * Starts true in the private constructor and is cleared by the first delete, which alone frees
     * the native object.
     */
    private transient boolean swigCMemOwn;

    private CUIHandAR(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = true;
        this.swigCPtr = cPtr;
    }

    /**
     * The byte array holds a YUV 4:2:0 biplanar frame; packed tightly it spans width*height*3/2
     * bytes, so 1280 by 720 gives 921600 luma plus 460800 chroma, 1382400 in all.
     */
    public boolean ConvertFrameYUV420Biplanar(byte[] imageBuffer, int width, int height, boolean gpuFlag, int resultIndex) {
        return UIHandARJNI.CUIHandAR_ConvertFrameYUV420Biplanar(this.swigCPtr, this, imageBuffer, width, height, gpuFlag, resultIndex);
    }

    public boolean GetInternalMnnModelVersion(Object[] versionInfo) {
        return UIHandARJNI.CUIHandAR_GetInternalMnnModelVersion(this.swigCPtr, this, versionInfo);
    }

    public boolean LoadObject3DHDR(String hdrResourceId, Object areaValues) {
        return UIHandARJNI.CUIHandAR_LoadObject3DHDR(this.swigCPtr, this, hdrResourceId, areaValues);
    }

    public boolean LoadObject3DModel(String modelData, Object customData, Object metadata, boolean gpuFlag, boolean resultIndex, int metadataId) {
        return UIHandARJNI.CUIHandAR_LoadObject3DModel(this.swigCPtr, this, modelData, customData, metadata, gpuFlag, resultIndex, metadataId);
    }

    public boolean NailSetInternalMnnModelPaths(String modelData, String resourcePath, String customData, String metadata) {
        return UIHandARJNI.CUIHandAR_NailSetInternalMnnModelPaths(this.swigCPtr, this, modelData, resourcePath, customData, metadata);
    }

    /**
     * All fourteen strings are forwarded by position, so swapping two arguments here hands the
     * native side the wrong path.
     */
    public boolean RingSetInternalMnnModelPaths(String modelData, String resourcePath, String customData, String metadata, String paramsPath, String configPath, String versionInfo, String textureData, String keypointData, String blendData, String calibrationData, String skeletonData, String identityData, String classificationData) {
        return UIHandARJNI.CUIHandAR_RingSetInternalMnnModelPaths(this.swigCPtr, this, modelData, resourcePath, customData, metadata, paramsPath, configPath, versionInfo, textureData, keypointData, blendData, calibrationData, skeletonData, identityData, classificationData);
    }

    public boolean SetHandARParameters(Object parameters) {
        return UIHandARJNI.CUIHandAR_SetHandARParameters(this.swigCPtr, this, parameters);
    }

    public boolean SetIsWatchObjectByIndex(boolean index, int resultIndex) {
        return UIHandARJNI.CUIHandAR_SetIsWatchObjectByIndex(this.swigCPtr, this, index, resultIndex);
    }

    public boolean SetIsWristRatioAdjustableByIndex(boolean index, int resultIndex) {
        return UIHandARJNI.CUIHandAR_SetIsWristRatioAdjustableByIndex(this.swigCPtr, this, index, resultIndex);
    }

    public boolean SetRingFingerType(Object[] modelData) {
        return UIHandARJNI.CUIHandAR_SetRingFingerType(this.swigCPtr, this, modelData);
    }

    public boolean SetRingObjectAdaptiveRotate(int adaptiveRotate) {
        return UIHandARJNI.CUIHandAR_SetRingObjectAdaptiveRotate(this.swigCPtr, this, adaptiveRotate);
    }

    public boolean SetRingObjectNumber(int modelData) {
        return UIHandARJNI.CUIHandAR_SetRingObjectNumber(this.swigCPtr, this, modelData);
    }

    public boolean SetRingObjectNumberByIndex(int modelData, int metadata) {
        return UIHandARJNI.CUIHandAR_SetRingObjectNumberByIndex(this.swigCPtr, this, modelData, metadata);
    }

    /**
     * The five floats are forwarded first and the three ints last, in the declared order, with no
     * Java-side range checks.
     */
    public boolean SetRingXmlParametersByIndex(float customData, float metadata, float modelData, float resourcePath, float xmlPath, int customId, int metadataId, int modelDataId) {
        return UIHandARJNI.CUIHandAR_SetRingXmlParametersByIndex(this.swigCPtr, this, customData, metadata, modelData, resourcePath, xmlPath, customId, metadataId, modelDataId);
    }

    public boolean SetWristColorAdjustable(boolean index) {
        return UIHandARJNI.CUIHandAR_SetWristColorAdjustable(this.swigCPtr, this, index);
    }

    public boolean SetWristObjectDistanceRatiosByIndex(float metadata, int customData) {
        return UIHandARJNI.CUIHandAR_SetWristObjectDistanceRatiosByIndex(this.swigCPtr, this, metadata, customData);
    }

    public boolean SetWristObjectNumber(int index) {
        return UIHandARJNI.CUIHandAR_SetWristObjectNumber(this.swigCPtr, this, index);
    }

    /**
     * Both objects go to native code as plain Java references rather than native addresses.
     */
    public boolean TrackHand(Object customData, Object result, boolean index) {
        return UIHandARJNI.CUIHandAR_TrackHand(this.swigCPtr, this, customData, result, index);
    }

    public boolean UpdateWatchTimeComponentParameters() {
        return UIHandARJNI.CUIHandAR_UpdateWatchTimeComponentParameters(this.swigCPtr, this);
    }

    public boolean WristSetInternalMnnModelPaths(String metadata, String secondPath, String thirdPath, String fourthPath, String index) {
        return UIHandARJNI.CUIHandAR_WristSetInternalMnnModelPaths(this.swigCPtr, this, metadata, secondPath, thirdPath, fourthPath, index);
    }

    /**
     * Synchronized so delete from user code and from finalize cannot free the native object twice;
     * after it, swigCPtr is 0.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                UIHandARJNI.delete_CUIHandAR(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    @Override
    public void finalize() {
        this.delete();
    }

    /**
     * The model path goes only to new_CUIHandAR; the returned address is kept for every later
     * call.
     */
    public CUIHandAR(String modelPath) {
        this(UIHandARJNI.new_CUIHandAR(modelPath), true);
    }
}
