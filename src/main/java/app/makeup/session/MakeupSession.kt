/*
 * Owns one camera makeup engine and its render state. start builds and configures a new engine in
 * a fresh coroutine scope. It also launches collectors that track whether rendering is active,
 * keep a renderer for the current engine and reset the error gate. applyLook and captureOutput
 * only work once an engine exists. Status moves from CREATED to RENDERING when the engine's
 * resources finish loading, and errors reach errorState through MakeupErrorCallback.
 */
package app.makeup.session

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.makeup.worker.MakeupWorker
import app.makeup.Failure
import app.makeup.MakeupEngineError
import app.makeup.MakeupResult
import app.makeup.RenderState
import app.preferences2.Logger2
import app.session.SessionConfig
import app.session.dispatcher
import com.selverel.mfecommon.camera.MFEAndroidCameraParameters
import com.selverel.mfemakeupkit.MFEMakeupEngine
import com.selverel.mfemakeupkit.data.MFEMakeupRenderingParameters
import com.selverel.mfemakeupkit.effects.MFEMakeupLook
import com.selverel.mfemakeupkit.utils.MFEMakeupProductInfoParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.time.Duration.Companion.milliseconds
import org.json.JSONArray

class MakeupSession(
    val context: Context,
    private val config: SessionConfig,
    private val makeupEngineFactory: (Context, MFEMakeupEngine.Region) -> CameraHandle,
    private val skinCareTaskAction: SkinCareTaskAction,
) {

    /**
     * Read and set by MakeupErrorCallback so that a second error is not published while one is
     * being handled.
     */
    var isRecovering = false

    /**
     * Replaced on each start; the collectors launched by start run here and stop when it is
     * cancelled.
     */
    var scope = CoroutineScope(SupervisorJob() + config.dispatcher)

    /**
     * Set by the status collector in start; applyLook does nothing while it is null.
     */
    var renderer: MakeupWorker? = null
    /** Snapshot state, so that the camera view (makeup.MakeupView) is made again for a new engine (the error banner's retry). */
    var engine: CameraHandle? by mutableStateOf(null)

    val status = MutableStateFlow(RenderState.UNDEFINED)
    val statusFlow = status.asStateFlow()

    val errorState = MutableStateFlow<MakeupEngineError?>(value = null)
    val errorFlow = errorState.asStateFlow()

    var isActive = false

    /** Whether the camera runs for the engine (ViewModelAction kind 4 starts it once). */
    @JvmField
    var running = false

    fun start() {
        // Cancels the previous scope first, so collectors from an earlier start, such as before a
        // retry, stop running.
        scope.cancel()
        scope = CoroutineScope(SupervisorJob() + config.dispatcher)
        val engine = makeupEngineFactory(context, MFEMakeupEngine.Region.Europe)
        status.update { RenderState.CREATED }

        val setupContext = skinCareTaskAction.context
        // The factory's handle must be a DefaultCameraHandle, or this cast throws.
        val makeupEngine = (engine as DefaultCameraHandle).makeupEngine
        makeupEngine.setMakeupRenderingParameters(MFEMakeupRenderingParameters())
        // Status becomes RENDERING only when this load callback runs, and that is what lets
        // applyLook proceed.
        makeupEngine.loadResources(setupContext) {
            status.update { RenderState.RENDERING }
        }
        val cameraParameters = MFEAndroidCameraParameters()
        cameraParameters.isContinuousAutoFocusOn = true
        cameraParameters.isFrontCamera = true
        makeupEngine.setCameraParameters(setupContext, cameraParameters)
        makeupEngine.setErrorCallback(MakeupErrorCallback(this))
        this.engine = engine

        statusFlow
            .onEach { state -> isActive = state == RenderState.RENDERING }
            .launchIn(scope)
        // LocaleSideEffectHandler kind 11's body (that merged group stays out): each READY or RENDERING state with an
        // engine replaces the renderer that looks are applied through; other states leave it.
        statusFlow.onEach { state ->
            val engine = engine
            if ((state == RenderState.READY || state == RenderState.RENDERING) && engine != null) renderer = MakeupWorker(engine)
        }.launchIn(scope)
        // errorState is a StateFlow, so an error equal to the current one does not emit again;
        // each new non-null error schedules the flag reset.
        errorFlow
            .filterNotNull()
            .onEach { clearRecoveringFlag() }
            .launchIn(scope)
    }

    fun applyLook(lookArray: JSONArray) {
        // Looks are dropped, not queued, until rendering has started and a renderer exists.
        if (statusFlow.value != RenderState.RENDERING) {
            return
        }
        val renderer = renderer ?: return
        var look: MFEMakeupLook? = null
        try {
            // An empty array leaves look null, so nothing is applied; a parse failure is logged
            // and likewise applies nothing.
            if (lookArray.length() > 0) {
                look = MFEMakeupProductInfoParser.parseLookFromJSONArray(lookArray).a
            }
        } catch (e: MFEMakeupProductInfoParser.ParserException) {
            Logger2.recordError("MakeupRenderer", "Unable to parse JSONArray", e)
        }
        if (look != null) {
            look.intensity = 0.7f
            (renderer.engine as DefaultCameraHandle).makeupEngine.setMakeupLook(look)
        }
    }

    // Lets the next engine error be reported again after a short delay
    suspend fun clearRecoveringFlag() {
        delay(100.milliseconds)
        isRecovering = false
    }

    fun resume() {
        // A null engine makes this a no-op, and a RuntimeException from onResume is only logged.
        try {
            (engine as DefaultCameraHandle?)?.makeupEngine?.onResume(context)
        } catch (e: RuntimeException) {
            Logger2.error("MakeupSession", "engine.onResume() threw - treating as a no-op: ${e.message}")
        }
    }

    suspend fun captureOutput(): MakeupResult {
        // Without an engine, a Failure is returned at once and the camera is not touched.
        val engine = engine ?: return Failure(
            IllegalStateException("MakeupEngine not initialized"),
        )
        // Suspends until the completion handler resumes the continuation; cancelling the caller
        // cancels this wait.
        val result = suspendCancellableCoroutine<MakeupResult?> { continuation ->
            (engine as DefaultCameraHandle).makeupEngine
                .captureOutputWithCompletionHandler(CaptureCompletionHandler(continuation))
        }
        // A null result from the handler is reported with the same not-initialized Failure.
        return result
            ?: Failure(IllegalStateException("MakeupEngine not initialized"))
    }

    companion object
}
