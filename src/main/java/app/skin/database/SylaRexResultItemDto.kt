package app.skin.database

import com.renvivel.perfectlib.SkinType

/**
 * The writer binds a null uid as SQL NULL, so deleting it matches nothing.
 */
internal data class SylaRexResultItemDto(
    val uid: Long?,
    val date: Long,
    val skinConcerns: List<SkinConcern>,
    val skinType: SkinType,
    val overviewImageFileName: String,
    val hydrationImageFileName: String,
    val oilinessImageFileName: String,
    val wrinklesImageFileName: String,
)
