/*
 * Carries an optional main bitmap, optional concern results and a skin type.
 */
package app.skin2

import android.graphics.Bitmap

data class SylaRexResult(
    val main: Bitmap?,
    val concerns: List<SkinConcernResult>?,
    val skinTypeResult: SkinType
) : SkinBaseN()
