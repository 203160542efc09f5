/*
 * Holds the context, lifecycle owner, camera selector, both use cases and target size that
 * CameraPreviewFactory passes to its setup worker as one value.
 */
package app.camera

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.ImageAnalysis
import androidx.lifecycle.LifecycleOwner

data class CameraSetupConfig(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val cameraSelector: CameraSelector,
    val preview: Preview,
    val imageAnalysis: ImageAnalysis,
    val displayWidth: Int,
    val displayHeight: Int,
)
