/*
 * Decides whether an audio instruction still matches the latest face-analysis snapshot, so stale
 * prompts can be dropped before they play. The scheduler reads faceState, which is assigned from
 * outside, and calls shouldIssue for each pending instruction. Each instruction subtype is mapped
 * to one distance, lighting or head-rotation condition.
 */
package app.audio

import app.skin2.SylaRexQualityConditions as FaceState
import app.skin2.LightState as LightningCondition
import app.skin2.DistanceState as PositionCondition
import app.skin2.FaceOrientation as FaceRotation
import app.camera4.FaceYawClassifier as GetFaceRotationUseCase

class AudioInstructionIssueValidator(
    val getFaceRotationUseCase: GetFaceRotationUseCase,
) {
    var faceState: FaceState? = null

    fun shouldIssue(instruction: FutureErrorConsumer): Boolean {
        // Until the first snapshot arrives, every instruction counts as relevant, so nothing is
        // dropped early.
        val state = faceState ?: return true
        val conditions = state.faceAnalysisCondition
        val positionCondition = conditions.positionCondition
        val lightningCondition = conditions.lightningCondition

        // Any subtype not listed returns false, so the polling loop removes it from the queue
        // without playing it.
        return when (instruction) {
            is FrontalPositioningAudio -> GetFaceRotationUseCase.classify(state.headRotationDegree) != FaceRotation.FACE_FRONT
            is IssueToFarAudio -> positionCondition == PositionCondition.DISTANCE_TOO_FAR_AWAY
            is IssueToCloseAudio -> positionCondition == PositionCondition.DISTANCE_TOO_CLOSE
            is LightIssueUnderExposedAudio -> lightningCondition == LightningCondition.LIGHTING_UNDER_EXPOSED
            is LightIssueOverExposedAudio -> lightningCondition == LightningCondition.LIGHTING_OVER_EXPOSED
            is LightIssueUnevenAudio -> lightningCondition == LightningCondition.LIGHTING_UNEVEN
            else -> false
        }
    }
}
