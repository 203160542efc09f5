/*
 * A successful makeup result that carries the bitmap with the makeup applied.
 */
package app.makeup

import android.graphics.Bitmap

data class Success(
    val bitmapWithMakeUp: Bitmap,
) : MakeupResult()
