package app.audio

import faceanalysis.FaceState
import faceanalysis.LightningCondition
import faceanalysis.PositionCondition
import rotation.FaceRotation
import usecase.GetFaceRotationUseCase

class AudioInstructionIssueValidator(
    val getFaceRotationUseCase: GetFaceRotationUseCase,
) {
    var faceState: FaceState? = null

    fun shouldIssue(instruction: FutureErrorConsumer): Boolean {
        // With no face state yet, every instruction is issued.
        val state = faceState ?: return true
        val conditions = state.faceAnalysisCondition
        val positionCondition = conditions.positionCondition
        val lightningCondition = conditions.lightningCondition

        // Each instruction is issued only while its matching condition still holds. Other types
        // return false, so the scheduler drops them from the queue.
        return when (instruction) {
            is FrontalPositioningAudio -> getFaceRotationUseCase.classify(state.headRotationDegree) != FaceRotation.FACE_FRONT
            is IssueToFarAudio -> positionCondition == PositionCondition.TO_FAR
            is IssueToCloseAudio -> positionCondition == PositionCondition.TO_CLOSE
            is LightIssueUnderExposedAudio -> lightningCondition == LightningCondition.UNDER_EXPOSED
            is LightIssueOverExposedAudio -> lightningCondition == LightningCondition.OVER_EXPOSED
            is LightIssueUnevenAudio -> lightningCondition == LightningCondition.UNEVEN
            else -> false
        }
    }
}
