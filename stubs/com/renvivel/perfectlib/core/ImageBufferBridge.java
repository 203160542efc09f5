// Missing com.renvivel SDK helper: hands a Bitmap's pixels to the native engine as a CImageBuffer
// (attached, colour channels swapped to the engine's order) and gives them back afterwards.
package com.renvivel.perfectlib.core;

import android.graphics.Bitmap;

import com.renvivel.perfectlib.jniproxy.CImageBuffer;

public final class ImageBufferBridge {
    private ImageBufferBridge() {}

    public static CImageBuffer lockAndSwap(Bitmap bitmap) {
        CImageBuffer buffer = new CImageBuffer();
        buffer.AttachAndroidBitmap(bitmap);
        CImageBuffer.SwapColorChannel(buffer);
        return buffer;
    }

    public static void unlockAndSwap(CImageBuffer buffer) {
        CImageBuffer.SwapColorChannel(buffer);
        buffer.DetachAndroidBitmap();
        buffer.delete();
    }
}
