// Stand-ins for Coil's internal request helpers: the bitmap configs transformations accept, ImageRequest.allowInexactSize, the default request options, and the (internal) NetworkObserver.
package imageutil

import android.graphics.Bitmap
import android.os.Build
import android.widget.ImageView
import coil.request.DefaultRequestOptions
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.ViewSizeResolver
import coil.target.ViewTarget

object ConfigRules {
    @JvmField
    val VALID_TRANSFORMATION_CONFIGS: Set<Bitmap.Config> =
        if (Build.VERSION.SDK_INT >= 26) setOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16) else setOf(Bitmap.Config.ARGB_8888)
}

object RequestRules {
    @JvmField
    val DEFAULT_OPTIONS = DefaultRequestOptions()

    /** Whether the request may be decoded at a size other than the one resolved. */
    @JvmStatic
    fun allowInexactSize(request: ImageRequest): Boolean = when (request.precision) {
        Precision.EXACT -> false
        Precision.INEXACT -> true
        Precision.AUTOMATIC -> {
            val target = request.target
            val resolver = request.sizeResolver
            when {
                // DisplaySizeResolver is internal: known by its class name
                request.defined.sizeResolver == null && resolver.javaClass.name == "coil.size.DisplaySizeResolver" -> true
                target is ViewTarget<*> && resolver is ViewSizeResolver<*> -> target.view is ImageView && target.view === resolver.view
                else -> false
            }
        }
    }
}

interface ConnectivityMonitor {
    val isOnline: Boolean
}
