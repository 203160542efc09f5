/*
 * Turns animation drivers into on-screen instruction text and audio clips, and keeps the view
 * model's instruction and overlay state in step with them. Animation changes enter through
 * updateInstruction, which writes instructionState. That state then drives two consumers: the
 * overlay combine in SylaRexCoroutine and the audio collector set up by bindInstructionAudio. A
 * non-null analysis stop halts the audio player.
 */
package app.tordelio

import app.analysis.SylaRexStop
import app.animation3.AnimationProcessFinished
import app.animation3.DefaultWithoutDirection
import app.animation3.DefaultWithoutDirectionCountdown
import app.animation3.FaceAnimationDriver
import app.animation3.FrontalPositionScan
import app.animation3.InitialWithoutDirection
import app.animation3.InstructionContent
import app.animation3.InstructionState
import app.animation3.IssueToClose
import app.animation3.IssueToFar
import app.animation3.LeftRotationPositionScan
import app.animation3.LeftRotationPositioning
import app.animation3.LightIssueOverExposed
import app.animation3.LightIssueUnderExposed
import app.animation3.LightIssueUneven
import app.animation3.RightRotationPositionScan
import app.animation3.RightRotationPositioning
import app.animation3.RightRotationRepositioning
import app.audio.FrontalPositioningAudio
import app.audio.IssueToCloseAudio
import app.audio.IssueToFarAudio
import app.audio.LeftRotationPositioningAudio
import app.audio.LightIssueOverExposedAudio
import app.audio.LightIssueUnderExposedAudio
import app.audio.LightIssueUnevenAudio
import app.audio.ProcessFinishedAudio
import app.audio.RightRotationPositioningAudio
import com.talsarex.main.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class InstructionCoroutine(
    private val viewModel: SylaRexViewModel,
) {

    /**
     * Maps each known driver to an instruction. Scan states and the plain default show text with
     * no audio. The rotation and finish clips are built with a file name, their class's simple
     * name, false, and a number. Any driver not listed here gives null.
     */
    private fun FaceAnimationDriver.toInstruction(): InstructionContent? = when (this) {
        is DefaultWithoutDirection -> InstructionContent(
            userInstruction = R.string.skin_analysis_instruction_action_center,
            audioClip = null,
        )

        is DefaultWithoutDirectionCountdown -> InstructionContent(
            userInstruction = R.string.skin_analysis_instruction_action_center,
            audioClip = FrontalPositioningAudio(),
        )

        is LightIssueOverExposed -> InstructionContent(
            userInstruction = R.string.skin_analysis_instruction_issue_light_over_exposed,
            audioClip = LightIssueOverExposedAudio(),
        )

        is LightIssueUnderExposed -> InstructionContent(
            userInstruction = R.string.skin_analysis_instruction_issue_under_exposed,
            audioClip = LightIssueUnderExposedAudio(),
        )

        is LightIssueUneven -> InstructionContent(
            userInstruction = R.string.skin_analysis_instruction_issue_uneven,
            audioClip = LightIssueUnevenAudio(),
        )

        is IssueToClose -> InstructionContent(
            userInstruction = R.string.skin_analysis_instruction_issue_position_to_close_to_camera,
            audioClip = IssueToCloseAudio(),
        )

        is IssueToFar -> InstructionContent(
            userInstruction = R.string.skin_analysis_instruction_issue_position_to_far_from_camera,
            audioClip = IssueToFarAudio(),
        )

        is FrontalPositionScan -> InstructionContent(
            userInstruction = R.string.skin_analysis_instruction_action_freeze,
            audioClip = null,
        )

        is LeftRotationPositioning -> InstructionContent(
            userInstruction = R.string.skin_analysis_instruction_action_rotate_left,
            audioClip = LeftRotationPositioningAudio(
                "leftRotationPositioning.aac",
                LeftRotationPositioningAudio::class.java.simpleName,
                false,
                4L,
            ),
        )

        is LeftRotationPositionScan -> InstructionContent(
            userInstruction = R.string.skin_analysis_instruction_action_freeze,
            audioClip = null,
        )

        is InitialWithoutDirection -> InstructionContent(
            userInstruction = R.string.skin_analysis_instruction_action_stay_for_photo,
            audioClip = null,
        )

        is RightRotationPositioning, is RightRotationRepositioning -> InstructionContent(
            userInstruction = R.string.skin_analysis_instruction_action_rotate_right,
            audioClip = RightRotationPositioningAudio(
                "rightRotationPositioning.aac",
                RightRotationPositioningAudio::class.java.simpleName,
                false,
                4L,
            ),
        )

        is RightRotationPositionScan -> InstructionContent(
            userInstruction = R.string.skin_analysis_instruction_action_freeze,
            audioClip = null,
        )

        is AnimationProcessFinished -> InstructionContent(
            userInstruction = R.string.empty,
            audioClip = ProcessFinishedAudio(
                "processFinished.aac",
                ProcessFinishedAudio::class.java.simpleName,
                false,
                2L,
            ),
        )

        else -> null
    }

    /**
     * The new animation is compared with the one in the current overlay, not the one in
     * instructionState. If it equals the animation already shown, the call does nothing. The
     * comparison relies on the drivers' equals.
     */
    fun updateInstruction(animation: FaceAnimationDriver) {
        val instructionState = viewModel.instructionState
        if (animation != viewModel.overlayState.value.animation) {
            // Animations without an own instruction keep the current one
            val instruction = animation.toInstruction() ?: instructionState.value.instruction
            // Writing instructionState triggers both the overlay combine and the audio collector.
            instructionState.value = InstructionState(animation, instruction)
        }
    }

    /**
     * Reached only with overlay states that differ from the previous one, because the caller
     * filters with distinctUntilChanged. The overlay is written before currentAnimation.
     */
    fun updateOverlay(state: FaceOverlayState) {
        viewModel.overlayState.value = state
        viewModel.currentAnimation.value = state.animation
    }

    /**
     * Null stop values are ignored.
     */
    private fun onAnalysisStop(stop: SylaRexStop?) {
        if (stop != null) {
            viewModel.audioInstructionPlayer.stop()
        }
    }

    /**
     * Starts two collectors in the given scope and returns at once. Null instruction states are
     * skipped.
     */
    fun bindInstructionAudio(scope: CoroutineScope) {
        // Each instruction emission builds a fresh SylaRexCoroutine just to play that state's
        // clip. SylaRexCoroutine holds only the view model, so nothing is lost by recreating it.
        viewModel.instructionState.filterNotNull()
            .onEach { SylaRexCoroutine(viewModel).playInstructionAudio(it) }
            .launchIn(scope)

        // Every non-null stop cuts the audio player short.
        viewModel.analysisStops
            .onEach { onAnalysisStop(it) }
            .launchIn(scope)
    }

}
