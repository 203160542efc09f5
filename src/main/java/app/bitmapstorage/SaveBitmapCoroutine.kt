/*
 * Saves one bitmap as a JPEG named with the current time in milliseconds, through the media store
 * when variant is 0 or as a file in the holder's directory for any other value. Both paths log any
 * exception and return null instead of throwing.
 */
package app.bitmapstorage

import android.graphics.Bitmap
import android.provider.MediaStore
import app.preferences2.Logger2
import java.io.File
import java.io.FileOutputStream

class SaveBitmapCoroutine(
    private val storage: StorageHolder,
    private val bitmap: Bitmap,
    private val variant: Int
) {

    suspend operator fun invoke(): String? = if (variant == 0) {
        saveToMediaStore()
    } else {
        saveToFile()
    }

    private fun saveToMediaStore(): String? {
        try {
            val contentResolver = storage.context.contentResolver
            val filename = "acme_beauty_mirror_${System.currentTimeMillis()}.jpg"
            return MediaStore.Images.Media.insertImage(contentResolver, bitmap, filename, null)
        } catch (e: Exception) {
            Logger2.logThrowable("BitmapStorage", e)
        }
        return null
    }

    private fun saveToFile(): String? {
        try {
            val file = File(storage.directory(), "acme_beauty_mirror_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            // Only the bare file name is returned, not its full path, while the media store path
            // returns the result of the insert call.
            return file.name
        } catch (e: Exception) {
            Logger2.logThrowable("BitmapStorage", e)
        }
        return null
    }
}
