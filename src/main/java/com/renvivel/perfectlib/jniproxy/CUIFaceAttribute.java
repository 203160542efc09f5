/*
 * Wraps a native face attribute object created from two model paths. It forwards predictImage
 * calls to UIFaceAttributeJNI with its stored address and frees the native object once through
 * delete or finalize.
 */
package com.renvivel.perfectlib.jniproxy;

public class CUIFaceAttribute {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    private CUIFaceAttribute(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = true;
        this.swigCPtr = cPtr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                UIFaceAttributeJNI.delete_CUIFaceAttribute(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    @Override
    public void finalize() {
        this.delete();
    }

    /**
     * The image goes in as a plain object sized by width and height, while the face data goes in
     * as its native address plus the wrapper; nothing is returned here.
     */
    public void predictImage(Object image, int width, int height, UIMakeupLiveFaceAlignData faceData, boolean[] flags, Object result) {
        UIFaceAttributeJNI.CUIFaceAttribute_predictImage(this.swigCPtr, this, image, width, height, UIMakeupLiveFaceAlignData.getCPtr(faceData), faceData, flags, result);
    }

    public CUIFaceAttribute(String modelPath, String secondModelPath) {
        this(UIFaceAttributeJNI.new_CUIFaceAttribute(modelPath, secondModelPath), true);
    }
}
