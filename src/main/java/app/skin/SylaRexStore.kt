package app.skin

import app.skin.database.SylaRexComponents
import app.skin.usecase.DeleteFaceImageFromDiskUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Bundles the result DAO, the image-deletion use case and the IO scope.
 */
class SylaRexStore(
    val sylaRexDao: SylaRexComponents,
    val deleteFaceImageUseCase: DeleteFaceImageFromDiskUseCase,
    val scope: CoroutineScope,
) {
    /** Deletes every stored analysis result: each row's four face images, then the row (SylaRexPlugin.clearData). */
    suspend fun deleteAll() = coroutineScope { syncStoredItems(this@SylaRexStore) }
}
