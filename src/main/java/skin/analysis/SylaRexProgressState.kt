package skin.analysis

import app.animation3.AnimationState
import app.animation3.UserInstruction
import app.logging.Logger2
import app.skin2.FaceAnalysisCondition

data class SylaRexProgressState(
    val animationState: AnimationState,
    val userInstruction: UserInstruction,
    val analysisQualityCondition: FaceAnalysisCondition,
    val isAudioPlaybackActive: Boolean,
    val infoDialog: Logger2,
) {
    /**
     * Empty companion, so companion extension functions can be declared for this type.
     */
    companion object
}
