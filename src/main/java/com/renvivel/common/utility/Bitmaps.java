/*
 * Creates bitmaps without ever returning null. requireCreated turns a null from
 * Bitmap.createBitmap into BitmapNullException, with a message that repeats the requested size,
 * config or transform. The other helpers copy, validate and describe bitmaps.
 */
package com.renvivel.common.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public final class Bitmaps {
    private Bitmaps() {}

    private static Bitmap requireCreated(Bitmap bitmap, String str) {
        if (bitmap != null) {
            return bitmap;
        }
        throw new BitmapNullException("Bitmap.createBitmap() returns null: " + str);
    }

    /**
     * Because this extends OutOfMemoryError, code that already catches OutOfMemoryError also
     * catches a null bitmap result.
     */
    public static final class BitmapNullException extends OutOfMemoryError {
        public BitmapNullException(String str) {
            super(str);
        }
    }

    /**
     * The copy is always ARGB_8888, whatever the source config is. The source is drawn at the
     * origin with no paint.
     */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap createBitmap = createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
        new Canvas(createBitmap).drawBitmap(bitmap, 0.0f, 0.0f, null);
        return createBitmap;
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        // The failure message looks like "100x50 ARGB_8888".
        return requireCreated(Bitmap.createBitmap(width, height, config), width + "x" + height + " " + config);
    }

    public static boolean isValid(Bitmap bitmap) {
        // A recycled bitmap counts as invalid even though the reference is not null.
        return bitmap != null && !bitmap.isRecycled();
    }

    public static String toString(Bitmap bitmap) {
        if (bitmap == null) {
            return "null";
        }
        return bitmap + " [" + bitmap.getWidth() + "x" + bitmap.getHeight() + ", config=" + bitmap.getConfig()
                + ", hasAlpha=" + bitmap.hasAlpha() + ", isRecycled=" + bitmap.isRecycled()
                + ", isMutable=" + bitmap.isMutable() + "]";
    }

    public static Bitmap createBitmap(Bitmap bitmap, int x, int y, int width, int height, Matrix matrix, boolean filter) {
        // The failure message lists the region, the matrix and the filter flag, for example
        // "20x10+5+0 matrix:... filter:true".
        return requireCreated(Bitmap.createBitmap(bitmap, x, y, width, height, matrix, filter),
            width + "x" + height + "+" + x + "+" + y + " matrix:" + matrix + " filter:" + filter);
    }
}
