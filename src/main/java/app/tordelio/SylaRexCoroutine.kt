/*
 * Wires the view model's flows into one pipeline. Repository events set loading, quality
 * conditions, results and stops. Quality conditions, face position and the audio flag then feed
 * FrameProcessingCoroutine, which writes positionUpdate. Each position update picks an animation
 * driver. Emissions of faceAnimation update the instruction, and instruction plus conditions build
 * the overlay. bind returns after starting its collectors, so calling it twice doubles every
 * collector.
 */
package app.tordelio

import androidx.lifecycle.viewModelScope
import app.analysis.AnalysisEvent
import app.analysis.LoadingStarted
import app.analysis.PositionDefault
import app.analysis.PositionFinished
import app.analysis.PositionFrontal
import app.analysis.PositionFrontalScan
import app.analysis.PositionInitial
import app.analysis.PositionLeftScan
import app.analysis.PositionLightOverExposed
import app.analysis.PositionLightUnderExposed
import app.analysis.PositionLightUneven
import app.analysis.PositionMovingLeft
import app.analysis.PositionMovingRight
import app.analysis.PositionOffCenter
import app.analysis.PositionRightRepositioning
import app.analysis.PositionRightScan
import app.analysis.PositionRotateLeft
import app.analysis.PositionRotateRight
import app.analysis.PositionTooClose
import app.analysis.PositionTooFar
import app.skin2.SylaRexQualityConditions
import app.skin2.SylaRexResult
import app.analysis.SylaRexStop
import app.animation3.AnimationProcessFinished
import app.animation3.DefaultWithoutDirectionCountdown
import app.animation3.FrontalPositionScan
import app.animation3.InitialWithoutDirection
import app.animation3.InstructionState
import app.animation3.IssueToClose
import app.animation3.IssueToFar
import app.animation3.LeftRotationPositionScan
import app.animation3.LeftRotationPositioning
import app.animation3.LightIssueOverExposed
import app.animation3.LightIssueUnderExposed
import app.animation3.LightIssueUneven
import app.animation3.MovementDirection
import app.animation3.PositionUpdate
import app.animation3.RightRotationPositionScan
import app.animation3.RightRotationPositioning
import app.animation3.RightRotationRepositioning
import app.animation3.RotationMovement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Coroutine blocks that SylaRexViewModel runs to collect its flows.
class SylaRexCoroutine(
    private val viewModel: SylaRexViewModel,
) {

    /**
     * Most collectors run in the given scope. Instruction audio and playback-event collectors run
     * in viewModelScope, so they keep running if that scope is cancelled.
     */
    suspend fun bind(scope: CoroutineScope) {
        val audioInstructionPlayer = viewModel.audioInstructionPlayer
        val qualityConditions = viewModel.qualityConditions
        val analysisRepository = viewModel.analysisRepository

        // Only obtaining the event flow runs on the default dispatcher; collecting it happens in
        // scope.
        val events = withContext(analysisRepository.dispatchers.default) {
            analysisRepository.observeEvents()
        }
        events.filterNotNull()
            .onEach { handleEvent(it) }
            .launchIn(scope)

        // combine emits only after all three flows have emitted once, then again on any change.
        // Null conditions are dropped here. The Unit or null result of onFrameConditions is
        // ignored.
        combine(
            viewModel.facePosition,
            qualityConditions.filterNotNull(),
            viewModel.canPlayAudio,
        ) { position, conditions, canPlayAudio ->
            FrameProcessingCoroutine(viewModel).onFrameConditions(position, conditions, canPlayAudio)
        }.launchIn(scope)

        viewModel.positionUpdate.filterNotNull()
            .onEach { updateAnimation(it) }
            .launchIn(scope)

        viewModel.faceAnimation
            .onEach { InstructionCoroutine(viewModel).updateInstruction(it) }
            .launchIn(scope)

        // Unlike above, conditions are not null-filtered, so toOverlayState may receive null. Null
        // overlays are dropped, and equal consecutive overlays are skipped.
        combine(viewModel.instructionState, qualityConditions) { instruction, conditions ->
            viewModel.toOverlayState(instruction, conditions)
        }.filterNotNull()
            .distinctUntilChanged()
            .onEach { InstructionCoroutine(viewModel).updateOverlay(it) }
            .launchIn(scope)

        // A separate launch is needed because bindInstructionAudio takes a scope and returns
        // immediately. Its collectors become children of this job.
        viewModel.viewModelScope.launch {
            InstructionCoroutine(viewModel).bindInstructionAudio(this)
        }

        audioInstructionPlayer.playbackEvents
            .onEach { viewModel.onPlaybackEvent(it) }
            .launchIn(viewModel.viewModelScope)

        // playbackEvents is collected twice. This combine waits until both a playback event and an
        // audio state exist.
        combine(audioInstructionPlayer.playbackEvents, viewModel.instructionAudioState) { event, audioState ->
            viewModel.onPlaybackStateChanged(event, audioState)
        }.launchIn(viewModel.viewModelScope)
    }

    /**
     * The when has no else branch, so other event types are ignored.
     */
    private suspend fun handleEvent(event: AnalysisEvent) {
        when (event) {
            is LoadingStarted -> viewModel.isLoading.value = true

            is SylaRexQualityConditions -> {
                // The validator gets every conditions event, even one equal to the current value.
                // The flow is written only on change.
                viewModel.audioInstructionIssueValidator.qualityConditions = event
                if (viewModel.qualityConditions.value != event) {
                    viewModel.qualityConditions.value = event
                }
            }

            is SylaRexResult -> {
                viewModel.analysisResult.value = event
                // Processing is launched separately so the event collector does not wait for it
                // before handling the next event.
                viewModel.viewModelScope.launch {
                    viewModel.processAnalysisResult(event)
                }
            }

            is SylaRexStop -> viewModel.analysisStops.emit(event)
        }
    }

    /**
     * The when is used as an expression and has no else, so every FacePosition subtype must be
     * listed for it to compile. PositionDefault and PositionOffCenter both give a default
     * countdown with its default arguments. PositionInitial gives one built with explicit
     * arguments instead.
     */
    private fun updateAnimation(update: PositionUpdate) {
        val animationController = viewModel.animationController
        val animation = when (update.position) {
            is PositionDefault -> DefaultWithoutDirectionCountdown()
            is PositionLightOverExposed -> LightIssueOverExposed()
            is PositionLightUnderExposed -> LightIssueUnderExposed()
            is PositionLightUneven -> LightIssueUneven()
            is PositionTooClose -> IssueToClose()
            is PositionTooFar -> IssueToFar()
            is PositionOffCenter -> DefaultWithoutDirectionCountdown()
            is PositionFrontal -> InitialWithoutDirection()
            is PositionInitial -> DefaultWithoutDirectionCountdown(0f, 0f, 1000L, MovementDirection.INITIAL, false)
            is PositionFrontalScan -> FrontalPositionScan()
            is PositionRotateLeft -> LeftRotationPositioning()
            is PositionMovingLeft -> RotationMovement(MovementDirection.MOVEMENT_LEFT)
            is PositionLeftScan -> LeftRotationPositionScan()
            is PositionRotateRight -> RightRotationPositioning()
            is PositionRightRepositioning -> RightRotationRepositioning()
            is PositionMovingRight -> RotationMovement(MovementDirection.MOVEMENT_RIGHT)
            is PositionRightScan -> RightRotationPositionScan()
            is PositionFinished -> AnimationProcessFinished()
        }
        // The new driver is published first, then the running animation job is cancelled only if
        // the update asks for it.
        animationController.currentAnimation.value = animation
        // Stop the running animation when the update asks for it
        if (update.cancelAnimation) {
            animationController.animationJob?.cancel()
        }
    }

    /**
     * When audio is muted nothing plays. Otherwise the instruction's clip is passed as is, and
     * some clips are null.
     */
    suspend fun playInstructionAudio(state: InstructionState) {
        if (!viewModel.isAudioMuted) {
            viewModel.audioInstructionPlayer.play(state.instruction.audioClip)
        }
    }

}
