/*
 * One result row: a nullable uid, a Long date, a concern list, a skin type and four image file
 * names.
 */
package app.skin.database

import com.renvivel.perfectlib.SkinType
import com.talsarex.skin_care.data.database.SkinConcernDto

data class SylaRexResultItemDto(
    val uid: Long?,
    val date: Long,
    val skinConcerns: List<SkinConcernDto>,
    val skinType: SkinType,
    val overviewImageFileName: String,
    val hydrationImageFileName: String,
    val oilinessImageFileName: String,
    val wrinklesImageFileName: String,
)
