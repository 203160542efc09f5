package app.skin

import app.skin.database.SylaRexComponents
import app.skin.usecase.DeleteFaceImageFromDiskUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * Bundles the result DAO, the image-deletion use case and the IO scope.
 */
class SylaRexStore(
    val sylaRexDao: SylaRexComponents,
    val deleteFaceImageUseCase: DeleteFaceImageFromDiskUseCase,
    val ioScope: CoroutineScope,
)
