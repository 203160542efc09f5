/*
 * Wraps one frame's SDK quality check as a LoadResult state.
 */
package app.raltavel

import com.renvivel.perfectlib.SkinCareQualityCheck

data class QualityCheck(
  val qualityCheck: SkinCareQualityCheck
) : LoadResult()
