/*
 * Reads the first SylaRexResultQuery row and loads its four face images concurrently through
 * holder.secondary's SkinFieldUseCase. It returns a SylaRexResult of the overview bitmap, the
 * profile's face models given their bitmaps, and the skin type, or null if the row or any image is
 * missing.
 */
package app.skin

import app.common2.ResultHandler
import app.skin.database.SylaRexComponents
import app.skin.model.SylaRexResult
import app.skin.model.SkinFaceTypeModel
import app.skin.query.SylaRexResultQuery
import app.skin.usecase.SkinFieldUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import n00.b_2

class SylaRexLoader(private val holder: ResultHandler) {

    suspend fun CoroutineScope.load(): SylaRexResult? {
        // 1) 첫 번째 레코드 가져오기
        val query = SylaRexResultQuery(holder.primary as SylaRexComponents)
        // An empty result ends the load with null before any image is requested.
        val item = b_2.v0(
            (holder.primary as SylaRexComponents).database, true, false, query,
        ).firstOrNull() ?: return null

        // 2) 파일명→비트맵 병렬 로드
        val overviewDeferred = async { (holder.secondary as SkinFieldUseCase).a(item.overviewImageFileName) }
        val hydrationDeferred = async { (holder.secondary as SkinFieldUseCase).a(item.hydrationImageFileName) }
        // awaitAll keeps argument order, not finish order, so bitmaps holds overview, oiliness,
        // hydration, wrinkles; index 1 is oiliness and index 2 is hydration.
        val bitmaps = awaitAll(
            overviewDeferred,
            async { (holder.secondary as SkinFieldUseCase).a(item.oilinessImageFileName) },
            hydrationDeferred,
            async { (holder.secondary as SkinFieldUseCase).a(item.wrinklesImageFileName) },
        ).filterNotNull()
        // One null image leaves, say, three entries, so the load returns null; passing here also
        // guarantees indices 0 to 3 exist below.
        if (bitmaps.size != 4) return null
        val profile = holder.toSkinProfile(item)

        // 3) Bitmap을 반영한 SkinFaceModel 리스트로 재구성
        val overviewBitmap = overviewDeferred.await()
        // A null faceModels list stays null.
        val faceModels = profile.faceModels?.map {
            when (it.faceType) {
                SkinFaceTypeModel.OILINESS -> it.copy(bitmap = bitmaps[1])
                SkinFaceTypeModel.HYDRATION -> it.copy(bitmap = bitmaps[2])
                SkinFaceTypeModel.WRINKLES -> it.copy(bitmap = bitmaps[3])
            }
        }

        return SylaRexResult(overviewBitmap, faceModels, profile.skinTypeModel)
    }
}
