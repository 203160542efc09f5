/*
 * Wraps a native head pose object created from two model paths. It forwards predictImage to
 * UIHeadPoseJNI and frees the native object once via delete or finalize.
 */
package com.renvivel.perfectlib.jniproxy;

public class CUIHeadPose {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    private CUIHeadPose(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = true;
        this.swigCPtr = cPtr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                UIHeadPoseJNI.delete_CUIHeadPose(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    @Override
    public void finalize() {
        this.delete();
    }

    /**
     * Unlike CUIFaceAttribute.predictImage, the face data here is a plain object passed as is,
     * with no native address lookup.
     */
    public void predictImage(Object image, int width, int height, Object faceData, boolean[] flags, Object result) {
        UIHeadPoseJNI.CUIHeadPose_predictImage(this.swigCPtr, this, image, width, height, faceData, flags, result);
    }

    public CUIHeadPose(String modelPath, String secondModelPath) {
        this(UIHeadPoseJNI.new_CUIHeadPose(modelPath, secondModelPath), true);
    }
}
