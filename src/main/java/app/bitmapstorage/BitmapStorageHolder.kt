// Missing project class, written from its callers (PictureShareViewModel as PictureRepository, SaveBitmapCoroutine as StorageHolder,
// makeup2 MakeupViewModel): keeps the mirror's pictures as JPEG files in the app's files folder.
package app.bitmapstorage

import android.content.Context
import android.graphics.Bitmap
import app.dispatchers.DispatcherProvider
import java.io.File
import kotlinx.coroutines.withContext

class BitmapStorageHolder(val context: Context, val dispatchers: DispatcherProvider) {
    fun directory(): File = File(context.filesDir, "beauty_mirror").apply { mkdirs() }

    fun loadFile(fileName: String): File = File(directory(), fileName)

    /** Writes the picture into directory() on the io dispatcher; the file's name, or null when writing failed. */
    suspend fun saveBitmap(bitmap: Bitmap): String? = withContext(dispatchers.io) { SaveBitmapCoroutine(this@BitmapStorageHolder, bitmap, 1)() }
}

typealias PictureRepository = BitmapStorageHolder
typealias StorageHolder = BitmapStorageHolder
