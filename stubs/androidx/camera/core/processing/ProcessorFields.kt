// Stand-in for the private fields of CameraX's DefaultSurfaceProcessor and DualSurfaceProcessor (camera-core 1.5.3) that the R8-merged copies of their lambdas read (app/camera2/SurfaceCleanupConsumer, androidx/camera/core/r_2, com/getcapacitor/TaskDispatcher): reflection on the real processors.
package androidx.camera.core.processing

import android.view.Surface
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor

private fun Any.field(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).also { it.isAccessible = true }.get(this)

/** The processor's GL renderer (mGlRenderer). */
val DefaultSurfaceProcessor.renderer: OpenGlRenderer
    get() = field(DefaultSurfaceProcessor::class.java, "mGlRenderer") as OpenGlRenderer

/** The surface of each output (mOutputSurfaces). */
@Suppress("UNCHECKED_CAST")
val DefaultSurfaceProcessor.outputSurfaces: MutableMap<SurfaceOutput, Surface>
    get() = field(DefaultSurfaceProcessor::class.java, "mOutputSurfaces") as MutableMap<SurfaceOutput, Surface>

/** The dual processor's GL renderer (mGlRenderer). */
val DualSurfaceProcessor.renderer: OpenGlRenderer
    get() = field(DualSurfaceProcessor::class.java, "mGlRenderer") as OpenGlRenderer

/** The surface of each output (mOutputSurfaces). */
@Suppress("UNCHECKED_CAST")
val DualSurfaceProcessor.outputSurfaces: MutableMap<SurfaceOutput, Surface>
    get() = field(DualSurfaceProcessor::class.java, "mOutputSurfaces") as MutableMap<SurfaceOutput, Surface>
