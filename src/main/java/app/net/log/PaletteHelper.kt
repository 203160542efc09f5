package app.net.log

import android.graphics.Paint

/**
 * The paint that draws a bitmap over the magenta background before Palette reads its colours
 * (ae.SuspendTask kind 15); it filters the bitmap when it is scaled.
 */
object PaletteHelper {
    val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
}
