// Missing project class, written from its one caller (AppUtil.loadScaledBitmap): downloads an https image into a temporary file, which the caller deletes once decoded.
package app.images

import java.io.File
import java.io.IOException
import java.net.URL

class ImageFileLoader {
    /** Returns the temporary file's path, or null when every one of [attempts] downloads failed. */
    fun download(attempts: Int, url: String): String? {
        repeat(attempts) {
            val file = File.createTempFile("image", null)
            try {
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                return file.path
            } catch (e: IOException) {
                file.delete()
            }
        }
        return null
    }
}
