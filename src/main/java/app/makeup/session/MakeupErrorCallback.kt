/*
 * Translates makeup engine error callbacks into the session's error state. The engine's severity
 * and type are mapped onto app enums and wrapped with the throwables. The result is published only
 * while the session isn't already recovering. MakeupSession clears that flag 100 ms after a
 * non-null error reaches its flow.
 */
package app.makeup.session

import app.makeup.MakeupEngineError
import app.makeup.MakeupErrorSeverity
import app.makeup.MakeupErrorType
import com.selverel.mfemakeupkit.MFEMakeupEngine
import kotlinx.coroutines.flow.update

class MakeupErrorCallback(
    private val session: MakeupSession,
) : MFEMakeupEngine.MFEMakeupEngineErrorCallback {

    override fun onMakeupEngineError(
        errorSeverity: MFEMakeupEngine.ErrorSeverity,
        errorType: MFEMakeupEngine.ErrorType,
        throwables: ArrayList<Throwable>,
    ) {
        // Any severity other than FATAL or RECOVERABLE is reported as WARNING.
        val severity: MakeupErrorSeverity = when (errorSeverity) {
            MFEMakeupEngine.ErrorSeverity.FATAL -> MakeupErrorSeverity.FATAL
            MFEMakeupEngine.ErrorSeverity.RECOVERABLE -> MakeupErrorSeverity.RECOVERABLE
            else -> MakeupErrorSeverity.WARNING
        }

        // Engine error types not matched below fall back to SURFACE_RENDERING.
        val type: MakeupErrorType = when (errorType) {
            MFEMakeupEngine.ErrorType.CAPTURE_OUTPUT -> MakeupErrorType.CAPTURE_OUTPUT
            MFEMakeupEngine.ErrorType.RENDER_IN_BACKGROUND -> MakeupErrorType.RENDER_IN_BACKGROUND
            MFEMakeupEngine.ErrorType.CAMERA_FRAME_PROCESSING -> MakeupErrorType.CAMERA_FRAME_PROCESSING
            MFEMakeupEngine.ErrorType.RENDERING -> MakeupErrorType.RENDERING
            MFEMakeupEngine.ErrorType.SURFACE_SETUP -> MakeupErrorType.SURFACE_SETUP
            else -> MakeupErrorType.SURFACE_RENDERING
        }

        val domainError = MakeupEngineError(
            errorSeverity = severity,
            errorType = type,
            throwables = throwables,
        )

        val store = session.errorState
        // Prevent the same error from being sent twice
        if (!session.isRecovering && domainError != store.value) {
            // Set before publishing, so further errors are dropped until clearRecoveringFlag
            // resets it.
            session.isRecovering = true
            store.update { domainError }
        }
    }
}
