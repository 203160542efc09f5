// Stand-in for CameraX SurfaceEdge's private members (consumer-linked flag, settable surface): hand on to its public API.
package surface

import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.processing.SurfaceEdge
import com.google.common.util.concurrent.ListenableFuture
import android.view.Surface
import java.util.Collections
import java.util.WeakHashMap

private val linked: MutableMap<SurfaceEdge, Boolean> = Collections.synchronizedMap(WeakHashMap())

var SurfaceEdge.consumerLinked: Boolean
    get() = linked[this] == true
    set(value) { linked[this] = value }

val SurfaceEdge.settableSurface: DeferrableSurface get() = deferrableSurface

fun DeferrableSurface.surfaceFuture(): ListenableFuture<Surface> = surface
