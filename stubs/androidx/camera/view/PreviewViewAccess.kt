// Stand-in for the outer-instance field of camera-view's anonymous PreviewView surface provider (camera-view 1.5.3) that app/dispatch6/TaskRunner kind 26 (its copied main-thread re-post lambda) reads: reflection on the real provider.
package androidx.camera.view

import androidx.camera.core.Preview

/** The PreviewView that owns this surface provider (this$0). */
val Preview.SurfaceProvider.target: Any?
    get() = javaClass.getDeclaredField("this\$0").also { it.isAccessible = true }.get(this)
