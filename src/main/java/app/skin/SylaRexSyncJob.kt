package app.skin

import app.skin.database.SylaRexComponents
import app.skin.database.SylaRexResultItemDto
import com.talsarex.skin_care.data.database.SkinConcernDto
import com.renvivel.perfectlib.SkinType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import sylarex.SylaRexResult
import sylarex.SkinConcernType
import sylarex.SkinTypeModel

suspend fun CoroutineScope.buildResultItem(
    result: SylaRexResult,
    components: SylaRexComponents,
) {
    // A missing overview or concern bitmap returns early, so nothing is saved or inserted.
    val overview = result.overviewBitmap ?: return
    val hydration =
        result.faces?.firstOrNull { it.type == SkinConcernType.HYDRATION }?.bitmap ?: return
    val oiliness =
        result.faces?.firstOrNull { it.type == SkinConcernType.OILINESS }?.bitmap ?: return
    val wrinkles =
        result.faces?.firstOrNull { it.type == SkinConcernType.WRINKLES }?.bitmap ?: return
    val fileManager = components.fileManager
    val sylaRexTime = System.currentTimeMillis()

    // Every face becomes a concern entry, not just the three required types.
    val concerns = result.faces?.map {
        SkinConcernDto(
            id = it.type.key,
            score = it.score
        )
    } ?: emptyList()
    // This when has no else, so a new SkinTypeModel value stops compilation until it is mapped.
    val skinType = when (result.skinType) {
        SkinTypeModel.Unknown -> SkinType.UNKNOWN
        SkinTypeModel.Normal -> SkinType.NORMAL
        SkinTypeModel.Dry -> SkinType.DRY
        SkinTypeModel.Oily -> SkinType.OILY
        SkinTypeModel.Combination -> SkinType.COMBINATION
        SkinTypeModel.NormalAndSensitive -> SkinType.NORMAL_AND_SENSITIVE
        SkinTypeModel.DryAndSensitive -> SkinType.DRY_AND_SENSITIVE
        SkinTypeModel.OilyAndSensitive -> SkinType.OILY_AND_SENSITIVE
        SkinTypeModel.CombinationAndSensitive -> SkinType.COMBINATION_AND_SENSITIVE
    }
    // This shadows the result parameter. File names are generated here so each saver writes to the
    // names stored in the row.
    val result = SylaRexResultItemDto(
        id = null,
        createdAtTimestamp = sylaRexTime,
        concerns = concerns,
        skinType = skinType,
        overviewImageFileName = fileManager.generateFileName(),
        hydrationImageFileName = fileManager.generateFileName(),
        oilinessImageFileName = fileManager.generateFileName(),
        wrinklesImageFileName = fileManager.generateFileName()
    )

    // Each position picks its bitmap by index. The four saves run concurrently and all must
    // finish.
    listOf(0, 1, 2, 3).mapIndexed { position, _ ->
        async {
            FaceImageSaver(
                components = components,
                face = listOf(overview, hydration, oiliness, wrinkles)[position],
                result = result,
                position = position
            ).run()
        }
    }.awaitAll()

    // The row is inserted only after every save completes; a failing save throws from awaitAll and
    // skips the insert.
    components.sylaRexDao.insertSylaRexResultItem(result)
}

suspend fun CoroutineScope.syncStoredItems(store: SylaRexStore) {
    val items = store.sylaRexDao.findUnsyncedSylaRexResultItems()

    // Items run one at a time; only the four deletions within an item run in parallel.
    items.forEach {
        listOf(0, 1, 2, 3)
            .map { position -> async { store.syncConcernStep(position, it) } }
            .awaitAll()

        // The row is removed only after all four image deletions finish.
        store.sylaRexDao.deleteSylaRexResultItem(it)
    }
}
