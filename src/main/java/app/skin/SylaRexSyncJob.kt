/*
 * Turns an analysis result into a stored item, and later clears stored items. buildResultItem
 * needs the overview bitmap and the hydration, oiliness and wrinkles bitmaps. It names four image
 * files and saves the four bitmaps concurrently with FaceImageSaver. Only after all saves finish
 * does it insert the item through slotA. syncStoredItems runs four syncConcernStep calls
 * concurrently for each unsynced item from the DAO, then deletes that item once they all complete.
 */
package app.skin

import app.skin.database.SylaRexComponents
import app.skin.database.SylaRexResultItemDto
import com.talsarex.skin_care.data.database.SkinConcernDto
import com.renvivel.perfectlib.SkinType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.skinmodel.SylaRexResult
import tj.SkinConcernType
import tj.SkinCategory as SkinTypeModel
import app.compat.MultiHolder
import generator.FaceImageFileNameGenerator

suspend fun CoroutineScope.buildResultItem(
    result: SylaRexResult,
    components: MultiHolder,
) {
    // Returns without saving or inserting anything if the overview or any of the three concern
    // bitmaps is missing; if several faces share a type, the first one wins.
    val overview = result.overviewBitmap ?: return
    val hydration =
        result.faces?.firstOrNull { it.type == SkinConcernType.HYDRATION }?.bitmap ?: return
    val oiliness =
        result.faces?.firstOrNull { it.type == SkinConcernType.OILINESS }?.bitmap ?: return
    val wrinkles =
        result.faces?.firstOrNull { it.type == SkinConcernType.WRINKLES }?.bitmap ?: return
    // The cast throws ClassCastException if slotF holds another type.
    val fileManager = components.slotF as FaceImageFileNameGenerator
    val sylaRexTime = System.currentTimeMillis()

    // One concern per face, keyed by its type key and keeping its score.
    val concerns = result.faces?.map {
        SkinConcernDto(
            skinConcernKey = it.type.key,
            score = it.score
        )
    } ?: emptyList()
    // Maps each category to the SkinType of the same name; as a value expression the when must
    // cover every category.
    val skinType = when (result.skinType) {
        SkinTypeModel.UNKNOWN -> SkinType.UNKNOWN
        SkinTypeModel.NORMAL -> SkinType.NORMAL
        SkinTypeModel.DRY -> SkinType.DRY
        SkinTypeModel.OILY -> SkinType.OILY
        SkinTypeModel.COMBINATION -> SkinType.COMBINATION
        SkinTypeModel.NORMAL_AND_SENSITIVE -> SkinType.NORMAL_AND_SENSITIVE
        SkinTypeModel.DRY_AND_SENSITIVE -> SkinType.DRY_AND_SENSITIVE
        SkinTypeModel.OILY_AND_SENSITIVE -> SkinType.OILY_AND_SENSITIVE
        SkinTypeModel.COMBINATION_AND_SENSITIVE -> SkinType.COMBINATION_AND_SENSITIVE
    }
    // Shadows the result parameter; uid stays null before insert, and each image field gets its
    // own generateFileName call.
    val result = SylaRexResultItemDto(
        uid = null,
        date = sylaRexTime,
        skinConcerns = concerns,
        skinType = skinType,
        overviewImageFileName = fileManager.generateFileName(),
        hydrationImageFileName = fileManager.generateFileName(),
        oilinessImageFileName = fileManager.generateFileName(),
        wrinklesImageFileName = fileManager.generateFileName()
    )

    // Position indexes both the bitmap list and caseIndex (0 overview, 1 hydration, 2 oiliness, 3
    // wrinkles); awaitAll rethrows the first failed save, which skips the insert below.
    listOf(0, 1, 2, 3).mapIndexed { position, _ ->
        async {
            FaceImageSaver(
                holder = components,
                bitmap = listOf(overview, hydration, oiliness, wrinkles)[position],
                input = result,
                caseIndex = position
            ).save()
        }
    }.awaitAll()

    (components.slotA as SylaRexComponents).insertSylaRexResultItem(result)
}

suspend fun CoroutineScope.syncStoredItems(store: SylaRexStore) {
    // The list is loaded once, and its items are handled one after another.
    val items = store.sylaRexDao.findUnsyncedSylaRexResultItems()

    items.forEach {
        listOf(0, 1, 2, 3)
            .map { position -> async { store.syncConcernStep(position, it) } }
            .awaitAll()

        // Runs only after all four steps of this item complete; a failing step throws out of
        // awaitAll, leaving this item and all later ones stored.
        store.sylaRexDao.deleteSylaRexResultItem(it)
    }
}
