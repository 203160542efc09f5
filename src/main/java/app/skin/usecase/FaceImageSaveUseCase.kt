// Missing project class, written from its caller FaceImageSaver: writes one analysis face image into the app's files under the name
// stored in the result row, where DeleteFaceImageFromDiskUseCase deletes it by the same name.
package app.skin.usecase

import android.content.Context
import android.graphics.Bitmap
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.withContext

class FaceImageSaveUseCase(
    val context: Context,
    val dispatchers: DispatcherProvider,
) {
    /** Stores the bitmap as PNG under fileName on the IO dispatcher; false when the bitmap could not be written. */
    suspend fun a(bitmap: Bitmap, fileName: String): Boolean = withContext(dispatchers.io) {
        context.openFileOutput(fileName, Context.MODE_PRIVATE).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
