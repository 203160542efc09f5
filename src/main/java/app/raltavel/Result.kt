/*
 * Final LoadResult: analysed bitmap, concern list (both nullable) and skin type.
 */
package app.raltavel

import android.graphics.Bitmap
import tj.SkinConcern as SkinFaceModel
import com.renvivel.perfectlib.SkinType

data class Result(
  val main: Bitmap?,
  val concerns: List<SkinFaceModel>?,
  val skinType: SkinType
) : LoadResult()
