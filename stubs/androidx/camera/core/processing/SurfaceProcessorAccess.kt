// Stand-in for the private members of CameraX's DefaultSurfaceProcessor, DualSurfaceProcessor and OpenGlRenderer (camera-core 1.5.3) that app/dispatch6/TaskRunner's R8-merged copies of their input/output-surface lambdas (kinds 8, 9, 12, 13) use: reflection on the real objects.
package androidx.camera.core.processing

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.concurrent.DualOpenGlRenderer
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.core.util.Consumer
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

private fun Any.declared(owner: Class<*>, name: String) = owner.getDeclaredField(name).also { it.isAccessible = true }

/** The processor's GL executor (mGlExecutor). */
val DefaultSurfaceProcessor.executor: Executor
    get() = declared(DefaultSurfaceProcessor::class.java, "mGlExecutor").get(this) as Executor

/** The handler of the GL thread (mGlHandler). */
val DefaultSurfaceProcessor.handler: Handler
    get() = declared(DefaultSurfaceProcessor::class.java, "mGlHandler").get(this) as Handler

/** The number of input surfaces not yet released (mInputSurfaceCount). */
var DefaultSurfaceProcessor.inputSurfaceCount: Int
    get() = declared(DefaultSurfaceProcessor::class.java, "mInputSurfaceCount").getInt(this)
    set(value) = declared(DefaultSurfaceProcessor::class.java, "mInputSurfaceCount").setInt(this, value)

val DualSurfaceProcessor.executor: Executor
    get() = declared(DualSurfaceProcessor::class.java, "mGlExecutor").get(this) as Executor

val DualSurfaceProcessor.handler: Handler
    get() = declared(DualSurfaceProcessor::class.java, "mGlHandler").get(this) as Handler

var DualSurfaceProcessor.inputSurfaceCount: Int
    get() = declared(DualSurfaceProcessor::class.java, "mInputSurfaceCount").getInt(this)
    set(value) = declared(DualSurfaceProcessor::class.java, "mInputSurfaceCount").setInt(this, value)

/** The texture of the primary camera (mPrimarySurfaceTexture). */
var DualSurfaceProcessor.primarySurfaceTexture: SurfaceTexture?
    get() = declared(DualSurfaceProcessor::class.java, "mPrimarySurfaceTexture").get(this) as SurfaceTexture?
    set(value) = declared(DualSurfaceProcessor::class.java, "mPrimarySurfaceTexture").set(this, value)

/** The texture of the secondary camera (mSecondarySurfaceTexture). */
var DualSurfaceProcessor.secondarySurfaceTexture: SurfaceTexture?
    get() = declared(DualSurfaceProcessor::class.java, "mSecondarySurfaceTexture").get(this) as SurfaceTexture?
    set(value) = declared(DualSurfaceProcessor::class.java, "mSecondarySurfaceTexture").set(this, value)

/** Whether the renderer has been initialized (mInitialized). */
val OpenGlRenderer.initialized: AtomicBoolean
    get() = declared(OpenGlRenderer::class.java, "mInitialized").get(this) as AtomicBoolean

/** The thread the renderer was initialized on (mGlThread). */
val OpenGlRenderer.glThread: Thread?
    get() = declared(OpenGlRenderer::class.java, "mGlThread").get(this) as Thread?

/** The dual renderer's texture of the primary camera. */
val OpenGlRenderer.primaryTextureName: Int get() = (this as DualOpenGlRenderer).getTextureName(true)

/** The dual renderer's texture of the secondary camera. */
val OpenGlRenderer.secondaryTextureName: Int get() = (this as DualOpenGlRenderer).getTextureName(false)

/** DefaultSurfaceProcessor's result listener for a provided input surface (its private onInputSurface lambda): releases the texture and surface and counts the input down. */
class TextureCallback(
    private val processor: DefaultSurfaceProcessor,
    private val request: SurfaceRequest,
    private val texture: SurfaceTexture,
    private val surface: Surface,
) : Consumer<SurfaceRequest.Result> {
    override fun accept(result: SurfaceRequest.Result) {
        DefaultSurfaceProcessor::class.java.getDeclaredMethod(
            "lambda\$onInputSurface\$1", SurfaceRequest::class.java, SurfaceTexture::class.java,
            Surface::class.java, SurfaceRequest.Result::class.java,
        ).also { it.isAccessible = true }.invoke(processor, request, texture, surface, result)
    }
}

/** DualSurfaceProcessor's result listener for a provided input surface (its private onInputSurface lambda). */
class FrameCallback(
    private val processor: DualSurfaceProcessor,
    private val texture: SurfaceTexture,
    private val surface: Surface,
) : Consumer<SurfaceRequest.Result> {
    override fun accept(result: SurfaceRequest.Result) {
        DualSurfaceProcessor::class.java.getDeclaredMethod(
            "lambda\$onInputSurface\$0", SurfaceTexture::class.java, Surface::class.java, SurfaceRequest.Result::class.java,
        ).also { it.isAccessible = true }.invoke(processor, texture, surface, result)
    }
}
