/*
 * Wraps a native eyebrow color object created from a model path. GetEyebrowColor forwards an image
 * buffer and face data to UIEyebrowColorJNI, and delete or finalize frees the native object once.
 */
package com.renvivel.perfectlib.jniproxy;

public class CUIEyebrowColor {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    private CUIEyebrowColor(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = true;
        this.swigCPtr = cPtr;
    }

    /**
     * Each wrapper goes in as its address plus the object; a null image buffer becomes address 0
     * through CImageBuffer.getCPtr.
     */
    public boolean GetEyebrowColor(CImageBuffer imageBuffer, UIMakeupLiveFaceAlignData faceData, int[] colorOut, boolean flag) {
        return UIEyebrowColorJNI.CUIEyebrowColor_GetEyebrowColor(this.swigCPtr, this, CImageBuffer.getCPtr(imageBuffer), imageBuffer, UIMakeupLiveFaceAlignData.getCPtr(faceData), faceData, colorOut, flag);
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                UIEyebrowColorJNI.delete_CUIEyebrowColor(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    @Override
    public void finalize() {
        this.delete();
    }

    public CUIEyebrowColor(String modelPath) {
        this(UIEyebrowColorJNI.new_CUIEyebrowColor(modelPath), true);
    }
}
