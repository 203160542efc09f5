/*
 * Turns a context-bound step into a one-argument function, with kind picking the step. Kind 0
 * restores an image loader from a Bundle, and kind 1 formats an HTTP transaction. Any other kind
 * fills the shared provider with a CameraX instance and a value derived from the context. The
 * argument is cast without a check, so it must match the kind.
 */
package app.animation

import android.content.Context
import android.os.Bundle
import androidx.camera.core.CameraX
import app.camera.provider.ProviderHolder
import app.net.log.HttpTransaction
import app.net.log.HttpTransactionFormatter
import app.utils2.Utils
import com.google.common.util.concurrent.b_2

class ContextMapper(
    val context: Context,
    val kind: Int,
) : (Any?) -> Any? { // Function1<Any?, Any?>
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val bundle = o as Bundle
                return Utils.createImageLoader(context).apply {
                    restoreState(bundle)
                }
            }
            1 -> {
                val transaction = o as HttpTransaction
                return HttpTransactionFormatter.format(transaction, context)
            }
            else -> {
                val cameraX = o as CameraX
                // ProviderHolder.instance is shared, so each call overwrites the CameraX and
                // context fields that every other holder of it sees.
                val provider = ProviderHolder.instance
                provider.cameraX = cameraX
                provider.appContext = b_2
                    .y(context)
                return provider
            }
        }
    }
}
