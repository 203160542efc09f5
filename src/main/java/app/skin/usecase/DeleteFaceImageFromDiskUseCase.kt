// Missing project class, written from its callers: holds the context whose files the stored face images are (LocaleSideEffectHandler kind 2 deletes one by name); ServiceFactory binding 100 builds it.
package app.skin.usecase

import android.content.Context
import app.dispatchers.DispatcherProvider

class DeleteFaceImageFromDiskUseCase(
    val context: Context,
    val dispatchers: DispatcherProvider,
)
