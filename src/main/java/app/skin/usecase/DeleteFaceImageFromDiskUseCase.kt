// Missing project class, written from its callers: holds the context whose files the stored face images are (LocaleSideEffectHandler kind 2 deletes one by name); ServiceFactory binding 100 builds it.
package app.skin.usecase

import android.content.Context
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.withContext

class DeleteFaceImageFromDiskUseCase(
    val context: Context,
    val dispatchers: DispatcherProvider,
) {
    /** Deletes one stored face image by file name on the IO dispatcher; true when a file was removed. */
    suspend fun delete(fileName: String): Boolean = withContext(dispatchers.io) { context.deleteFile(fileName) }
}
