/*
 * Passes the bitmap and one of four image file names from input, picked by caseIndex, to the a
 * method of the FaceImageSaveUseCase in holder.slotE.
 */
package app.skin

import android.graphics.Bitmap
import app.compat.MultiHolder
import app.skin.database.SylaRexResultItemDto
import app.skin.usecase.FaceImageSaveUseCase

class FaceImageSaver(
    private val caseIndex: Int,
    private val holder: MultiHolder,
    private val bitmap: Bitmap,
    private val input: SylaRexResultItemDto,
) {
    suspend fun save() {
        // Index 0 picks overview, 1 picks hydration and 2 picks oiliness; any other value,
        // negatives included, picks wrinkles.
        when (caseIndex) {
            0 -> (holder.slotE as FaceImageSaveUseCase).a(bitmap, input.overviewImageFileName)
            1 -> (holder.slotE as FaceImageSaveUseCase).a(bitmap, input.hydrationImageFileName)
            2 -> (holder.slotE as FaceImageSaveUseCase).a(bitmap, input.oilinessImageFileName)
            else -> (holder.slotE as FaceImageSaveUseCase).a(bitmap, input.wrinklesImageFileName)
        }
    }
}
