// Stand-in for CameraX camera2's package-private Camera2CameraImpl: the fields its session-release callback reads.
package camera

import android.hardware.camera2.CameraDevice
import android.util.Log

class CameraDeviceController {
    val releasedSessions: MutableMap<CaptureSession, Any?> = LinkedHashMap()
    // The camera's internal state, as the switch index MessageFormatter.ordinal reads.
    var state: Any? = null
    var errorCode: Int = 0
    var cameraDevice: CameraDevice? = null

    fun debugLog(message: String, throwable: Throwable?) {
        Log.d("Camera2CameraImpl", message, throwable)
    }
}
