/*
 * Passes one of a result item's image file names to deleteFaceImageUseCase, chosen by position: 0
 * overview, 1 oiliness, 2 hydration, anything else wrinkles.
 */
package app.skin

import app.skin.database.SylaRexResultItemDto

suspend fun SylaRexStore.syncConcernStep(
    position: Int,
    concern: SylaRexResultItemDto
) {
    deleteFaceImageUseCase.delete(
        when (position) {
            0 -> concern.overviewImageFileName
            1 -> concern.oilinessImageFileName
            2 -> concern.hydrationImageFileName
            else -> concern.wrinklesImageFileName
        },
    )
}
