// Stand-in for the CameraX lambda that turns an edge's surface into a SurfaceOutput: hands on to SurfaceEdge.createSurfaceOutputFuture.
package surface

import android.view.Surface
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.processing.SurfaceEdge
import com.google.common.util.concurrent.ListenableFuture

class LinkSurfaceFunction(
    private val edge: SurfaceEdge,
    private val surface: Any?,
    private val format: Int,
    private val cameraInputInfo: SurfaceOutput.CameraInputInfo,
    private val secondaryCameraInputInfo: SurfaceOutput.CameraInputInfo?,
) : AsyncFunction<Surface, SurfaceOutput> {
    override fun apply(input: Surface?): ListenableFuture<SurfaceOutput> =
        edge.createSurfaceOutputFuture(format, cameraInputInfo, secondaryCameraInputInfo)
}
