/*
 * Drives a skin-analysis flow: it starts the face-analysis SDK, mirrors the SDK's responses into
 * analysisStatus, and picks the first screen from the "startView" saved-state key. Screen changes
 * go through navigator.currentScreen, a state shared with the navigator. collectPermissionRequests
 * watches that state to request the camera, and the no-permission result and restartAnalysis write
 * back to it. Instruction audio is switched through the scheduler's active-state repository, and
 * results and close events leave as NativeToWebEvent dispatches, with the result serialized to
 * JSON. UI state changes by copying analysisUiState, so each change publishes one new
 * SylaRexProgressState.
 */
package app.tordelio

import skin.analysis.SylaRexProgressState
import android.Manifest
import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.d_2
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import animation.AnimationMode
import animation.AnimationState
import animation.AnimationStep
import app.animation3.InfoDialogState
import app.animation3.UserInstruction
import app.audio.AudioInstructionIssueValidator
import app.audio.AudioInstructionScheduler
import app.audio.InitialPositioningLightAudio
import app.consent.FeatureFlag
import com.talsarex.main.R
import app.permission.AndroidPermission
import app.permission.DefaultOption
import app.permission.PermissionRequester
import com.talsarex.base.locale.AppLocale
import com.talsarex.permission.ui.NoPermissionActivity
import com.talsarex.base.web_interop.event.NativeToWebEvent
import com.talsarex.skin_care.domain.SendSylaRexResultUseCase.SylaRexResultDto
import com.renvivel.perfectlib.Configuration
import com.renvivel.perfectlib.DebugMode
import com.renvivel.perfectlib.PerfectLib
import config.FeatureConfig
import countdown.CountdownManager
import faceanalysis.AnalyseFaceImageUseCase
import faceanalysis.InitFaceAnalysisUseCase
import faceanalysis.ObserveFaceAnalysisResponseUseCase
import faceanalysis.SetFaceAnalysisCameraOpenedUseCase
import faceanalysis.UpdateFaceAnalysisCameraFrameUseCase
import app.raltavel.InitCallback as FaceAnalyzerInitCallback
import faceimage.ConvertCameraFrameToBitmapUseCase
import faceimage.FaceImageCache
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import navigation.Navigator
import resultstorage.LocalSkinAnalysisResultDataSource
import app.skin.screen.ScreenDestination
import app.skin.screen.SylaRexRequestInitialCameraPermissionScreen
import app.skin.screen.SylaRexResultScreen
import app.skin.screen.SylaRexWithoutIntroOverlay
import app.skin2.DistanceState
import skinmodel.IdleAnalysisStatus
import app.skin2.LightState
import app.skin2.FaceAnalysisCondition as SkinAnalysisCondition
import app.skin2.SylaRexResult
import tj.SkinConcernType
import app.skin2.SkinType
import skinresults.GetLastSylaRexResultUseCase
import skinresults.HasSylaRexResultUseCase
import skinresults.RemoveAllSylaRexResultsUseCase
import skinresults.SetSylaRexResultUseCase
import state.IntState
import webevents.OpenSkinTypePageUseCase
import webevents.SendCloseEventUseCase
import webevents.SendSylaRexResultUseCase

/**
 * Only initFaceAnalysisUseCase is a plain parameter: it is read once in init to get the analyzer
 * and is not kept as a field.
 */
class SylaRexViewModel(
    private val navigator: Navigator,
    private val sendSylaRexResultUseCase: SendSylaRexResultUseCase,
    private val sendCloseEventToProceedInWebUseCase: SendCloseEventUseCase,
    initFaceAnalysisUseCase: InitFaceAnalysisUseCase,
    private val setFaceAnalysisCameraOpenedUseCase: SetFaceAnalysisCameraOpenedUseCase,
    private val updateFaceAnalysisCameraFrameUseCase: UpdateFaceAnalysisCameraFrameUseCase,
    private val analyseFaceImageUseCase: AnalyseFaceImageUseCase,
    private val observeFaceAnalysisResponseUseCase: ObserveFaceAnalysisResponseUseCase,
    private val featureConfig: FeatureConfig,
    private val serializersModule: SerializersModule,
    private val getLastSylaRexResultUseCase: GetLastSylaRexResultUseCase,
    private val setSylaRexResultUseCase: SetSylaRexResultUseCase,
    private val removeAllSylaRexResultsUseCase: RemoveAllSylaRexResultsUseCase,
    private val hasSylaRexResultUseCase: HasSylaRexResultUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val faceImageCache: FaceImageCache,
    private val convertCameraFrameToBitmapUseCase: ConvertCameraFrameToBitmapUseCase,
    val audioInstructionPlayer: AudioInstructionScheduler,
    private val audioInstructionIssueValidator: AudioInstructionIssueValidator,
    private val countdownManager: CountdownManager,
    private val sendOpenSkinTypePageEventToProceedInWebUseCase: OpenSkinTypePageUseCase,
    private val context: Context,
) : ViewModel() {

    companion object

    /** The analysis consent (CoroutineTask kind 10); set by whoever builds the consent step, nothing in the tree yet. */
    var analysisRepository: AnalysisRepository? = null

    private var analysisStarted = false
    private var canPlayAudio = false

    private val analysisInputState = MutableStateFlow<Any?>(null)
    /**
     * Starts idle; the SDK response collector in init overwrites it, and restartAnalysis sets it
     * back to IdleAnalysisStatus.
     */
    val analysisStatus = MutableStateFlow(IdleAnalysisStatus)
    private val pendingRequest = MutableStateFlow<Any?>(null)
    /**
     * Both of these are the navigator's own objects, so a write here is seen by anything else
     * holding the navigator.
     */
    val cameraBridge = navigator.cameraBridge
    /** The skin-analysis screen that shows now; the skin-analysis NavHost (hk.a_2) follows it. */
    val currentScreen = navigator.currentScreen

    private val analysisState = MutableStateFlow(AnimationStep.initial())
    /**
     * Seeded from the same AnimationStep.initial() as analysisState, with unknown light and
     * distance, no dialog and audio inactive; later changes replace it through copy().
     */
    private val analysisUiState = MutableStateFlow(
        AnimationStep.initial().let { initialStep ->
            SylaRexProgressState(
                animationState = initialStep.animationState,
                progressPercent = initialStep.progress,
                userInstruction = UserInstruction(R.string.skin_analysis_instruction_action_stay_for_photo),
                analysisQualityCondition = SkinAnalysisCondition(
                    lightningCondition = LightState.UNKNOWN,
                    positionCondition = DistanceState.UNKNOWN,
                ),
                isAudioPlaybackActive = false,
                infoDialog = InfoDialogState.Hidden,
                isAnalyzing = false,
                animationMode = AnimationMode.DEFAULT,
            )
        },
    )
    val analysisUiFlow: StateFlow<SylaRexProgressState> = analysisUiState.asStateFlow()
    val analysisResult = MutableStateFlow<SylaRexResult?>(null)

    init {
        // The instance is not kept
        IntState(0)
    }

    val cameraEvents = MutableLiveData<Boolean>()
    val finishedEvent = MutableLiveData<Boolean>()
    val lastSkinType = MutableStateFlow<String?>(null)
    val lastSkinTypeFlow: StateFlow<String?> = lastSkinType.asStateFlow()

    private val hasResult: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val hasResultFlow: StateFlow<Boolean> = hasResult.asStateFlow()
    /**
     * A MutableSharedFlow with no replay or buffer: emit suspends until every current subscriber
     * has taken the value, and a value emitted with no subscribers is dropped.
     */
    private val resultChannel = MutableSharedFlow<Any?>()
    val resultFlow: SharedFlow<Any?> = resultChannel.asSharedFlow()

    val isLoading = MutableStateFlow(false)

    /**
     * Lazy, so the saved-state key is read once on first use; a missing key yields "", which
     * matches neither "tutorial" nor "result".
     */
    private val sourceScreen = lazy {
        savedStateHandle.get<String>("startView") ?: ""
    }
    val countdownState = countdownManager.countdownState
    val countdownFlow = countdownManager.countdownFlow
    /** Written from NavigationEventCoroutine kinds 2, 3 and 4 (their one caller): the rotation scans that vibrate, whether the sound is off, and whether the screen stays on. */
    val scanEvents = MutableStateFlow<app.animation3.AnimationState?>(null)
    val soundOff = MutableStateFlow(false)
    val stateUpdates = MutableStateFlow(false)

    init {
        // Countdown coroutines run in viewModelScope, so they are cancelled when this ViewModel is
        // cleared.
        countdownManager.scope = viewModelScope
        countdownManager.onFinished = {
        }
        viewModelScope.launch {
            analysisInputState
                .collect {
                }
        }

        // The analyzer's context is handed to PerfectLib.init, and the same analyzer is wrapped by
        // the init callback and observed below.
        val faceAnalyzer = initFaceAnalysisUseCase.faceAnalyzer
        PerfectLib.setDebugMode(DebugMode.builder().build())
        // Points the SDK at the "model" folder in the app's assets; the debug mode above is
        // applied before init is called.
        val configuration = Configuration.builder().setModelPath(PerfectLib.ModelPath.assets("model")).build()
        PerfectLib.init(faceAnalyzer.context, configuration, FaceAnalyzerInitCallback(faceAnalyzer))
        // The SDK's answers, its refusal among them, become the analysis status that the activity shows.
        viewModelScope.launch {
            // Collects for the ViewModel's lifetime; each response replaces the status, and no
            // history is kept.
            observeFaceAnalysisResponseUseCase(faceAnalyzer).collect { analysisStatus.value = it }
        }

        // Opened from "tutorial": the stored results are wiped before a new analysis.
        if (sourceScreen.value == "tutorial") {
            viewModelScope.launch {
                // The cast requires the repository's local source to be a
                // LocalSkinAnalysisResultDataSource; any other type throws ClassCastException
                // here.
                val localDataSource =
                    removeAllSylaRexResultsUseCase.repository.localDataSource as LocalSkinAnalysisResultDataSource
                // clear() runs in the data source's own scope, not viewModelScope, so it is not
                // cancelled along with this ViewModel.
                localDataSource.scope.launch {
                    localDataSource.clear()
                }
            }
        }
        if (sourceScreen.value == "result") {
            viewModelScope.launch {
                // Loads the last stored result so sendSylaRexResult has something to send; a
                // null result leaves analysisResult null.
                getLastSylaRexResultUseCase()?.let {
                    analysisResult.value = it
                }
            }
        }
    }

    override fun onCleared() {
        // Stops any queued or playing instruction once the screen's ViewModel goes away.
        audioInstructionPlayer.stop()
    }

    fun onAnimationProgress(
        animationState: AnimationState,
        progress: Float,
    ) {
        // Fires once the animation's progress reaches the given threshold; for example, progress()
        // 0.8 against 0.75 marks the result shown, while 0.5 does nothing. Repeated calls
        // relaunch, but writing true again changes nothing.
        if (animationState.progress() >= progress) {
            viewModelScope.launch {
                markResultShown()
            }
        }
    }

    suspend fun markResultShown() {
        hasResult.value = true
    }

    fun requestFinish() {
        // LiveData.value must be set on the main thread; onActivityResult calls this for a
        // cancelled no-permission screen.
        finishedEvent.value = true
    }

    fun resolveScreenState(): ScreenDestination {
        // runBlocking blocks the calling thread until the repository answers.
        val hasResult = runBlocking {
            hasSylaRexResultUseCase.repository.hasSylaRexResult()
        }
        val isResult = sourceScreen.value == "result"
        // Both conditions are needed: a "result" start with nothing stored still lands on the
        // camera-permission screen, as does any other start value.
        return if (isResult && hasResult) {
            SylaRexResultScreen.instance
        } else {
            SylaRexRequestInitialCameraPermissionScreen.instance
        }
    }

    /**
     * Resets the capture, the screen, the result stream, the pending request, the status and the
     * countdown, in that order, inside one coroutine.
     */
    fun restartAnalysis() {
        viewModelScope.launch {
            faceImageCache.image = null
            faceImageCache.croppedImage = null
            faceImageCache.isCaptured = false
            // Returning to the start screen also re-triggers collectPermissionRequests if that
            // start screen is the permission screen.
            navigator.currentScreen.value = navigator.startScreen
            // Because resultChannel has no buffer, the steps below run only after every current
            // resultFlow collector has received this null.
            resultChannel.emit(null)
            pendingRequest.value = null
            analysisStatus.value = IdleAnalysisStatus
            countdownManager.reset()
        }
    }

    fun playInitialInstruction() {
        viewModelScope.launch {
            val accessibilityManager =
                context.applicationContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            // The 7000 ms wait applies only when accessibility is enabled and at least one enabled
            // service gives spoken feedback; otherwise the audio is enqueued at once.
            if (accessibilityManager != null && accessibilityManager.isEnabled) {
                val spokenFeedbackServices =
                    accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
                if (spokenFeedbackServices.isNotEmpty()) {
                    // Wait longer before the first instruction while a screen reader is active
                    delay(7000L)
                }
            }
            canPlayAudio = false
            // Enqueued rather than played directly; the scheduler decides when it plays, and
            // suppression set through its repository can keep it silent.
            audioInstructionPlayer.enqueue(InitialPositioningLightAudio())
        }
    }

    fun sendCloseEvent(closeType: SylaRexCloseType) {
        val type = when (closeType) {
            SylaRexCloseType.OPTIMIZE_RECOMMENDATIONS -> "optimizeRecommendations"
            SylaRexCloseType.MANUAL -> "manual"
            // NONE still dispatches an event, with the "type" entry mapped to null.
            SylaRexCloseType.NONE -> null
        }
        sendCloseEventToProceedInWebUseCase.webEventBridge.dispatch(
            NativeToWebEvent.CloseSylaRex(mapOf("type" to type))
        )
    }

    fun sendSylaRexResult() {
        // Does nothing while analysisResult is null, for example before the last result has been
        // loaded on a "result" start.
        analysisResult.value?.let { result ->
            val skinType = when (result.skinTypeResult) {
                SkinType.NORMAL -> "normale_haut"
                SkinType.DRY -> "trockene_haut"
                SkinType.OILY -> "oelige_haut"
                SkinType.COMBINATION -> "mischhaut"
                else -> "unknown"
            }
            // associate keeps the last score for a repeated concern; [OILINESS 0.4, OILINESS 0.7]
            // becomes {"oiliness": 0.7}. A null concern list sends an empty map.
            val concerns = result.concerns?.associate { concern ->
                val concernName = when (concern.skinConcern) {
                    SkinConcernType.OILINESS -> "oiliness"
                    SkinConcernType.HYDRATION -> "hydration"
                    SkinConcernType.WRINKLES -> "wrinkles"
                }
                concernName to concern.score
            } ?: emptyMap()
            val dto = SylaRexResultDto(skinType, concerns)
            // Encoded with the global Json instance and the DTO's own serializer, so the injected
            // serializersModule takes no part.
            val json = Json.encodeToString(SylaRexResultDto.serializer(), dto)
            sendSylaRexResultUseCase.webEventBridge.dispatch(NativeToWebEvent.SylaRexResult(json))
        }
    }

    /** Features whose consent the activity hands to its consent manager. */
    val events = MutableLiveData<FeatureFlag>()
    private val locale = MutableStateFlow<AppLocale?>(null)

    /**
     * Asks for the camera each time the permission screen shows: without it the no-permission
     * screen opens through [launcher], with it the analysis starts without the intro.
     */
    suspend fun collectPermissionRequests(
        permissionRequester: PermissionRequester,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        // A StateFlow collection never completes, so this suspends until the caller's coroutine is
        // cancelled, and an equal screen assigned twice in a row is not emitted again.
        navigator.currentScreen.collect { screen ->
            if (screen is SylaRexRequestInitialCameraPermissionScreen) {
                // Skin analysis reads special-category data, so its consent is asked for first.
                events.value = FeatureFlag.SylaRex
                // The consent flag is posted before the permission request, so the consent step
                // can react before the answer is handled.
                when (permissionRequester.requestPermission(AndroidPermission.camera)) {
                    DefaultOption.primary -> launcher.launch(
                        Intent(context, NoPermissionActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            .putExtra("permission", Manifest.permission.CAMERA)
                            .putExtra("feature", "skin_analysis"),
                    )
                    // The overlay assignment re-emits currentScreen, but because it is not the
                    // permission screen, the collector does not request again.
                    DefaultOption.secondary -> navigator.currentScreen.value = SylaRexWithoutIntroOverlay.instance
                }
            }
        }
    }

    /**
     * The no-permission screen's answer: cancelled closes the analysis, OK with a granted
     * "result" starts it without the intro.
     */
    fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            // An OK result without a true "result" extra leaves the screen as it is, and result
            // codes other than OK and CANCELED are ignored.
            Activity.RESULT_OK -> if (result.data?.getBooleanExtra("result", false) == true) {
                navigator.currentScreen.value = SylaRexWithoutIntroOverlay.instance
            }
            Activity.RESULT_CANCELED -> requestFinish()
        }
    }

    /** Vibrates on each countdown value, longer on the last one. */
    suspend fun collectInsets(vibrationHelper: d_2) {
        // Passes 200L for the final value 0 and 50L for every other value; it suspends for as long
        // as countdownFlow emits.
        countdownFlow.collect { value ->
            vibrationHelper.h(if (value == 0) 200L else 50L)
        }
    }

    /** Keeps the app's locale for the analysis screens. */
    suspend fun collectLocale(appLocale: AppLocale) {
        // Only stores the locale; nothing in this method suspends despite the modifier.
        locale.value = appLocale
    }

    /** With the volume at zero the instruction audio is suppressed and stopped. */
    fun onVolumeChanged(volume: Int) {
        val muted = volume == 0
        val repository = audioInstructionPlayer.audioInstructionActiveStateRepository
        // Suppression is set before refreshActiveState, so the refresh sees the new value.
        repository.suppressed.value = muted
        repository.refreshActiveState()
        // A non-zero volume lifts suppression but does not restart a stopped instruction; only new
        // enqueues play.
        if (muted) {
            audioInstructionPlayer.stop()
        }
    }

    /** Whether an accessibility service is on, as the scan screen observes it. */
    val accessibilityEnabled = MutableStateFlow(false)

    fun onAccessibilityChanged(enabled: Boolean) {
        accessibilityEnabled.value = enabled
    }

    /** Turns the voice instructions on or off; turning them off stops the playing one and shows the info dialog. */
    fun onVoiceToggleClick(voiceOn: Boolean) {
        val repository = audioInstructionPlayer.audioInstructionActiveStateRepository
        // Uses the same repository as onVolumeChanged, so whichever call came last decides
        // suppression.
        repository.suppressed.value = !voiceOn
        repository.refreshActiveState()
        if (!voiceOn) {
            audioInstructionPlayer.stop()
        }
        // Turning voice on also hides a dialog left open by an earlier toggle.
        analysisUiState.value = analysisUiState.value.copy(
            infoDialog = if (voiceOn) InfoDialogState.Hidden else InfoDialogState.Visible,
        )
    }

    fun dismissInfoDialog(infoDialog: InfoDialogState) {
        // Passing Hidden is a no-op, so a stale dismiss cannot change the state.
        if (infoDialog == InfoDialogState.Visible) {
            analysisUiState.value = analysisUiState.value.copy(infoDialog = InfoDialogState.Hidden)
        }
    }
}
