/*
 * Converts one input to another form chosen by kind. Kind 0 wraps a byte array in a ByteBuffer, 1
 * turns a local file Uri into a File, 2 gives a URL's string, and 3 turns a resource id into an
 * android.resource Uri. Kind 4 rewrites a name-based android.resource Uri to an id-based one, and
 * any other kind parses a string as a Uri. Kinds 1, 3 and 4 return null when the input does not
 * fit.
 */
package app.uri

import android.content.res.Resources
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import coil.request.Options
import app.imaging.isAndroidAssetUri
import okhttp3.HttpUrl

class UriConverter(val kind: Int) {
    fun convert(value: Any, options: Options): Any? = when (kind) {
        0 -> ByteBuffer.wrap(value as ByteArray)
        1 -> {
            val uri = value as Uri
            val eligible = !uri.isAndroidAssetUri()
            if (eligible && (uri.scheme.let { (it == null) || (it == "file") }) && (uri.path ?: "").startsWith('/')
                && uri.pathSegments.firstOrNull() != null) File(uri.path!!)
            else null
        }
        2 -> (value as HttpUrl).toString()
        3 -> {
            val resId = (value as Number).toInt()
            val context = options.context
            try {
                // For an unknown id, getResourceEntryName throws NotFoundException, which is
                // caught below and turned into null.
                if (context.resources.getResourceEntryName(resId) == null) null
                else Uri.parse("android.resource://${context.packageName}/$resId")
            } catch (e: Resources.NotFoundException) {
                null
            }
        }
        4 -> {
            val uri = value as Uri
            val invalid = (uri.scheme != "android.resource") ||
                (uri.authority.isNullOrBlank()) ||
                (uri.pathSegments.size != 2)
            if (invalid) null
            else {
                val otherPackageName = uri.authority ?: ""
                // No exception is caught here, so a package that cannot be found makes this call
                // throw.
                val res = options.context.packageManager.getResourcesForApplication(
                    otherPackageName
                )
                val pathSegments = uri.pathSegments
                    val id = res.getIdentifier(
                        pathSegments[1],
                        pathSegments[0],
                        otherPackageName
                    )
                // An unknown resource name gives id 0, which throws IllegalStateException instead
                // of returning null.
                check(id != 0) { "Invalid android.resource URI: $uri" }
                Uri.parse("android.resource://$otherPackageName/$id")
            }
        }
        else -> Uri.parse(value as String)
    }
}
