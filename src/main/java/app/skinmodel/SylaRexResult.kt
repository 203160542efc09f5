package app.skinmodel

import android.graphics.Bitmap
import tj.SkinCategory
import tj.SkinConcern

/** An analysis result to upload: the overview image, the concerns (null when none came back) and the skin type. */
data class SylaRexResult(
    val overviewBitmap: Bitmap?,
    val faces: List<SkinConcern>?,
    val skinType: SkinCategory,
)
