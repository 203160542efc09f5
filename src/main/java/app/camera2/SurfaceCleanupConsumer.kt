/*
 * Maps an integer tag to one of four cleanup or forwarding actions on two captured references, and
 * the value passed to accept is never read. Tag 0 releases a Surface and then its SurfaceTexture.
 * Tag 2 pushes the current window layout to a sidecar observer's callback. Tag 1 and every other
 * tag close a SurfaceOutput and unregister its surface from a surface processor's renderer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.camera2

import android.app.Activity
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.outputSurfaces
import androidx.camera.core.processing.renderer
import androidx.core.util.Consumer
import androidx.window.layout.adapter.sidecar.SidecarCompat
import androidx.window.layout.adapter.sidecar.extensionCallback

/**
 * Consumer that dispatches on [kind]: 0 releases a surface and its texture, 1 and the
 * default remove a closed output's surface from the renderer, 2 forwards a configuration
 * change as a fresh layout for the activity.
 */
class SurfaceCleanupConsumer(
    val ref1: Any?,
    val kind: Int,
    val ref2: Any?,
) : Consumer<Any?> {

    /**
     * The constructor's kind picks the branch, and ref1 and ref2 are cast to that branch's types,
     * so a mismatched pair throws ClassCastException here.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val surface = ref1 as Surface
                val texture = ref2 as SurfaceTexture
                surface.release()
                texture.release()
            }
            1 -> {
                val binding = ref1 as DefaultSurfaceProcessor
                val session = ref2 as SurfaceOutput
                session.close()
                // remove returns null when the output was never mapped or was already removed, so
                // the renderer is not touched a second time.
                val surface = binding.outputSurfaces.remove(session)
                if (surface != null) {
                    val renderer = binding.renderer
                    renderer.unregisterOutputSurface(surface)
                }
            }
            2 -> {
                val observer = ref1 as SidecarCompat
                val activity = ref2 as Activity
                // When no extension callback is set, the safe call skips it and the layout info is
                // never computed.
                observer.extensionCallback?.onWindowLayoutChanged(activity, observer.getWindowLayoutInfo(activity))
            }
            else -> {
                val release = ref1 as DualSurfaceProcessor
                val session = ref2 as SurfaceOutput
                session.close()
                val surface = release.outputSurfaces.remove(session)
                if (surface != null) {
                    val renderer = release.renderer
                    renderer.unregisterOutputSurface(surface)
                }
            }
        }
    }
}
