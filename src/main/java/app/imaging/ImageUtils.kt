/*
 * Stateless image-loading helpers for closing streams, MIME lookup from a URL, asset URI checks
 * and pixel sizes.
 */
package app.imaging

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import coil.size.Dimension
import coil.size.Scale
import okhttp3.Headers
import java.io.Closeable

val SUPPORTED_CONFIGS = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
val HARDWARE_CONFIG = Bitmap.Config.HARDWARE
val STRING_CACHE: Headers = Headers.Builder().build()
fun Closeable.closeQuietly() {
    // Unchecked exceptions still propagate; only checked exceptions from close are swallowed.
    try { close() } catch (e: RuntimeException) { throw e } catch (_: Exception) {}
}

fun MimeTypeMap.getMimeType(url: String?): String? {
    if (url.isNullOrBlank()) return null
    // Strips the fragment and the query, keeps the last path segment and takes its text after the
    // last dot, so "a/b/photo.jpg?w=1#x" gives "jpg".
    return getMimeTypeFromExtension(url.substringBefore('#').substringBefore('?').substringAfterLast('/', url.substringBefore('#').substringBefore('?')).substringAfterLast('.', ""))
}
fun Uri.isAndroidAssetUri(): Boolean = scheme == "file" && this.pathSegments.firstOrNull() == "android_asset"
fun Dimension.resolveSize(scale: Scale): Int = when (this) { is Dimension.Pixels -> this.px; else -> when (scale.ordinal) { 0 -> Integer.MIN_VALUE; 1 -> Integer.MAX_VALUE; else -> throw NoWhenBranchMatchedException() } }
