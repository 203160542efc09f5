/*
 * Wraps a native accessory AR object built from a model path. The public constructor stores the
 * address returned by new_CUIAccessoryAR, and every other public method hands that address, the
 * wrapper and its own arguments to the matching UIAccessoryARJNI function, returning its result
 * unchanged with no checks on the Java side.
 */
package com.renvivel.perfectlib.jniproxy;

public class CUIAccessoryAR {
    private transient long swigCPtr;
    /**
     * Starts true in the private constructor, so the first delete frees the native object; delete
     * then sets it false so no path frees it twice.
     */
    private transient boolean swigCMemOwn;

    private CUIAccessoryAR(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = true;
        this.swigCPtr = cPtr;
    }

    public boolean GetInternalModelVersion(Object[] versionInfo) {
        return UIAccessoryARJNI.CUIAccessoryAR_GetInternalModelVersion(this.swigCPtr, this, versionInfo);
    }

    public boolean GetNecklaceMetadata(Object[] metadata) {
        return UIAccessoryARJNI.CUIAccessoryAR_GetNecklaceMetadata(this.swigCPtr, this, metadata);
    }

    public boolean GetNecklaceRelatedModelVersion(Object[] versions) {
        return UIAccessoryARJNI.CUIAccessoryAR_GetNecklaceRelatedModelVersion(this.swigCPtr, this, versions);
    }

    public int GetObject3DNecklaceVersion() {
        return UIAccessoryARJNI.CUIAccessoryAR_GetObject3DNecklaceVersion(this.swigCPtr, this);
    }

    public boolean IsModelLoaded() {
        return UIAccessoryARJNI.CUIAccessoryAR_IsModelLoaded(this.swigCPtr, this);
    }

    public boolean LoadObject3DHDR(String hdrResourcePath, Object refData) {
        return UIAccessoryARJNI.CUIAccessoryAR_LoadObject3DHDR(this.swigCPtr, this, hdrResourcePath, refData);
    }

    public boolean LoadObject3DModel(String modelResourcePath, Object customStructure, boolean status) {
        return UIAccessoryARJNI.CUIAccessoryAR_LoadObject3DModel(this.swigCPtr, this, modelResourcePath, customStructure, status);
    }

    public boolean SetInternalModelPaths(String modelData, String resourcePath) {
        return UIAccessoryARJNI.CUIAccessoryAR_SetInternalModelPaths(this.swigCPtr, this, modelData, resourcePath);
    }

    public boolean SetNecklaceRelatedModelPaths(String modelPath, String metadataPath, String paramsPath) {
        return UIAccessoryARJNI.CUIAccessoryAR_SetNecklaceRelatedModelPaths(this.swigCPtr, this, modelPath, metadataPath, paramsPath);
    }

    /**
     * A tightly packed YUV 4:2:0 biplanar frame holds a full-size luma plane followed by an
     * interleaved chroma plane of half that size, so width*height*3/2 bytes; for 640 by 480 that
     * is 307200 plus 153600, or 460800.
     */
    public boolean TrackAccessoryYUV420Biplanar(byte[] imageBuffer, int width, int height, int flags, boolean gpuFlag, Object areaValues, boolean forceTracking) {
        return UIAccessoryARJNI.CUIAccessoryAR_TrackAccessoryYUV420Biplanar(this.swigCPtr, this, imageBuffer, width, height, flags, gpuFlag, areaValues, forceTracking);
    }

    /**
     * Takes the same arguments as TrackAccessoryYUV420Biplanar and differs only in the native
     * entry it calls.
     */
    public boolean TrackAccessoryYUV420BiplanarForPhotoMode(byte[] imageBuffer, int width, int height, int flags, boolean gpuFlag, Object areaValues, boolean forceTracking) {
        return UIAccessoryARJNI.CUIAccessoryAR_TrackAccessoryYUV420BiplanarForPhotoMode(this.swigCPtr, this, imageBuffer, width, height, flags, gpuFlag, areaValues, forceTracking);
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                UIAccessoryARJNI.delete_CUIAccessoryAR(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    /**
     * Finalization runs at no set time, so an explicit delete frees native memory sooner; once
     * delete has run, this call finds swigCPtr 0 and does nothing.
     */
    @Override
    public void finalize() {
        this.delete();
    }

    public CUIAccessoryAR(String modelPath) {
        this(UIAccessoryARJNI.new_CUIAccessoryAR(modelPath), true);
    }
}
