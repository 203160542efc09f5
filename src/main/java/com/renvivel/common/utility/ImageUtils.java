/*
 * Mirrors bitmaps and raw pixel arrays left to right and recycles bitmaps. flipPixelsHorizontally
 * builds a temporary bitmap from the pixels, flips it with flipHorizontal, copies the result back
 * and recycles both bitmaps.
 */
package com.renvivel.common.utility;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class ImageUtils {
    private ImageUtils() {}

    public static Bitmap flipHorizontal(Bitmap image) {
        Matrix horizontalFlip = new Matrix();
        // A scale of -1 on x mirrors the image horizontally.
        horizontalFlip.preScale(-1.0f, 1.0f);
        return Bitmaps.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), horizontalFlip, true);
    }

    public static void flipPixelsHorizontally(int[] pixels, int width, int height, Bitmap.Config config, int offset,
            int stride, int x, int y) {
        Bitmap bitmap = Bitmaps.createBitmap(width, height, config);
        bitmap.setPixels(pixels, offset, stride, x, y, width, height);
        Bitmap flipedBitmap = flipHorizontal(bitmap);
        // The result is written from index 0 with a row stride of width, whatever offset and
        // stride were passed in.
        flipedBitmap.getPixels(pixels, 0, flipedBitmap.getWidth(), 0, 0, flipedBitmap.getWidth(),
            flipedBitmap.getHeight());
        recycleBitmap(flipedBitmap);
        recycleBitmap(bitmap);
    }

    public static final void recycleBitmap(Bitmap bitmap) {
        // Null or already recycled bitmaps are skipped, and an exception from recycle is
        // swallowed.
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                bitmap.recycle();
            } catch (Exception e) {
                return;
            }
        }
    }
}
