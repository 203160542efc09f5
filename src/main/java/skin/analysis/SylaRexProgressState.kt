/*
 * Immutable snapshot of the face-analysis screen: animation, instruction, quality condition, audio
 * and dialog state, progress and analysing flag.
 */
package skin.analysis

import app.animation3.AnimationState
import app.animation3.InfoDialogState
import app.animation3.UserInstruction
import animation.AnimationMode
import app.skin2.FaceAnalysisCondition

data class SylaRexProgressState(
    val animationState: AnimationState,
    val userInstruction: UserInstruction,
    val analysisQualityCondition: FaceAnalysisCondition,
    val isAudioPlaybackActive: Boolean,
    val infoDialog: InfoDialogState,
    val progressPercent: Float,
    val isAnalyzing: Boolean,
    val animationMode: AnimationMode,
) {
    /**
     * The empty companion gives a target for extension members called as
     * SylaRexProgressState.name.
     */
    companion object
}
