// Stand-in for Coil's internal Bitmap.allocationByteCountCompat.
package util

import android.graphics.Bitmap

/**
 * Gives a bitmap's allocated bytes: 0 once recycled, else allocationByteCount, or height ×
 * rowBytes if that throws.
 */
object BitmapSizes {
    @JvmStatic
    fun allocationByteCount(bitmap: Bitmap): Int =
        if (bitmap.isRecycled) 0 else try { bitmap.allocationByteCount } catch (_: Exception) { bitmap.height * bitmap.rowBytes }
}
