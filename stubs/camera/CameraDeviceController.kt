// Stand-in for CameraX camera2's package-private Camera2CameraImpl: the fields its session-release callback reads.
package camera

import android.hardware.camera2.CameraDevice
import android.util.Log
import androidx.camera.core.CameraState
import androidx.camera.core.impl.UseCaseAttachState

class CameraDeviceController {
    val releasedSessions: MutableMap<CaptureSession, Any?> = LinkedHashMap()
    // The camera's internal state, as the switch index MessageFormatter.ordinal reads.
    var state: Any? = null
    var errorCode: Int = 0
    var cameraDevice: CameraDevice? = null

    fun debugLog(message: String, throwable: Throwable?) {
        Log.d("Camera2CameraImpl", message, throwable)
    }

    // Members its session-open callback reads (MultiRoleHolder): attached use cases, the state as an ordinal
    // (9 OPENED, 10 CONFIGURED), the concurrent-camera operating mode, and the current capture session.
    var attachState: UseCaseAttachState = UseCaseAttachState("0")
    var internalState: Int = 0
    var stateError: CameraState.StateError? = null
    val coordinator = Coordinator()
    var captureSession: CaptureSession? = null

    class Coordinator {
        var operatingMode: Int = 0
    }

    fun updateState(state: Int, error: CameraState.StateError?, notifyImmediately: Boolean) {
        debugLog("Transitioning camera internal state: $internalState --> $state", null)
        internalState = state
        stateError = error
    }

    fun moveToState(state: Int) {
        updateState(state, null, true)
    }

    fun resetSession() {
        debugLog("Resetting Capture Session", null)
        captureSession = CaptureSession()
    }
}
