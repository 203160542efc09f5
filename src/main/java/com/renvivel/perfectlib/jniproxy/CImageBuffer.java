/*
 * Wraps a native image buffer whose address is kept in cPtr. The public constructors create the
 * buffer through CommonJNI, instance methods forward the address together with the wrapper itself,
 * and delete (also run by finalize) frees it once and zeroes the address; the static helpers take
 * plain objects and keep no state.
 */
package com.renvivel.perfectlib.jniproxy;

public class CImageBuffer {

    private transient long cPtr;
    private transient boolean swigOwnsMemory = true;

    private CImageBuffer(long address, boolean ownMemory) {
        this.cPtr = address;
    }

    public static void changeRGB(Object data, int format) {
        CommonJNI.CImageBuffer_changeRGB(data, format);
    }

    public static long getCPtr(CImageBuffer obj) {
        return (obj == null) ? 0 : obj.cPtr;
    }

    public CImageBuffer(PixelFormat format) {
        this(CommonJNI.new_CImageBuffer__SWIG_0(format.swigValue()), true);
    }

    public CImageBuffer() {
        this(CommonJNI.new_CImageBuffer__SWIG_1(), true);
    }

    public static void SwapColorChannel(Object image) {
        CommonJNI.CImageBuffer_SwapColorChannel__SWIG_1(image);
    }

    public static boolean SwapColorChannel(CImageBuffer buffer) {
        // A null buffer reaches native code as address 0 alongside null, because getCPtr maps null
        // to 0.
        return CommonJNI.CImageBuffer_SwapColorChannel__SWIG_0(getCPtr(buffer), buffer);
    }

    public boolean AttachAndroidBitmap(Object bitmap) {
        return CommonJNI.CImageBuffer_AttachAndroidBitmap(this.cPtr, this, bitmap);
    }

    public boolean DetachAndroidBitmap() {
        return CommonJNI.CImageBuffer_DetachAndroidBitmap(this.cPtr, this);
    }

    /**
     * The ownership flag is cleared before the native free and the address is zeroed after, so a
     * repeat call, or finalize after an explicit delete, finds cPtr 0 and does nothing.
     */
    public synchronized void delete() {
        if (this.cPtr != 0L) {
            if (this.swigOwnsMemory) {
                this.swigOwnsMemory = false;
                CommonJNI.delete_CImageBuffer(this.cPtr);
            }

            this.cPtr = 0L;
        }

    }

    @Override
    public void finalize() {
        this.delete();
    }
}
