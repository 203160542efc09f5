// Missing com.renvivel SDK class: in developer mode the SDK marks its output images with a
// watermark. Stand-in: a plain translucent band across the bottom of the bitmap.
package com.renvivel.perfectlib.developermode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class WatermarkBlender {
    public static volatile boolean isDeveloperMode;

    private WatermarkBlender() {}

    public static void blendDeveloperMode(Bitmap bitmap) {
        if (!isDeveloperMode || bitmap == null || !bitmap.isMutable())
            return;
        Paint paint = new Paint();
        paint.setColor(Color.argb(96, 255, 0, 0));
        new Canvas(bitmap).drawRect(0, bitmap.getHeight() * 0.9f, bitmap.getWidth(), bitmap.getHeight(), paint);
    }
}
