package app.camera

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.d1_2
import androidx.camera.core.g0_2
import androidx.lifecycle.LifecycleOwner

/**
 * displayWidth and displayHeight carry the same target size that both the preview and analysis
 * outputs request.
 */
data class CameraSetupConfig(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val cameraSelector: CameraSelector,
    val preview: d1_2,
    val imageAnalysis: g0_2,
    val displayWidth: Int,
    val displayHeight: Int,
)
