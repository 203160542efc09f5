package tj

import android.graphics.Bitmap

/** One concern's score, with its face image once loaded. */
data class SkinConcern(
    val type: SkinConcernType,
    val score: Int,
    val bitmap: Bitmap?
)
