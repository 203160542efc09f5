package tj

import android.graphics.Bitmap

/** A skin profile read back from storage: overview image (once loaded), concerns and skin type. */
data class SkinProfile(
    val overviewBitmap: Bitmap?,
    val concerns: List<SkinConcern>,
    val category: SkinCategory
)
