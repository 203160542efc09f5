/*
 * Works out which step a face-capture flow moves to next. It uses the current step, the quality
 * conditions, the head yaw and the mirroring flag. resolve builds up to three candidate results: a
 * quality problem, a captured hint, and an advance to the next hold or capture step. It then
 * returns the first that applies, in a fixed priority order. If none applies, it falls back to
 * cycling between hint steps, or returns null. Only the advance results carry true as the second
 * SylaRexStepProgress argument.
 */
package app.camera4

import app.skin2.DistanceState
import app.skin2.FaceOrientation
import app.skin2.FrontAlignment
import app.skin2.FrontCapture
import app.skin2.FrontCapturedHint
import app.skin2.FrontCapturedHintAlternate
import app.skin2.FrontFacingStep
import app.skin2.FrontHold
import app.skin2.LeftAlignment
import app.skin2.LeftCapture
import app.skin2.LeftCapturedHint
import app.skin2.LeftCapturedHintFirst
import app.skin2.LeftCapturedHintSecond
import app.skin2.LeftFacingStep
import app.skin2.LightState
import app.skin2.OverExposed
import app.skin2.QualityIssue
import app.skin2.RetryHint
import app.skin2.RetryHintAlternate
import app.skin2.RetryRequested
import app.skin2.RightAlignment
import app.skin2.RightCapture
import app.skin2.RightCaptured
import app.skin2.RightFacingStep
import app.skin2.SylaRexQualityConditions
import app.skin2.SylaRexStep
import app.skin2.SylaRexStepProgress
import app.skin2.TooClose
import app.skin2.TooFar
import app.skin2.UnderExposed
import app.skin2.UnevenLighting

class FaceOverlayCollector(private val faceDetectionState: FaceDetectionState, private val faceMetrics: SylaRexQualityConditions, private val faceEvent: SylaRexStep, private val isMirrored: Boolean) {

    suspend fun resolve(): SylaRexStepProgress? {
        val overlayCandidate = faceEvent
        val qualityMet = faceMetrics.allConditionsMet
        // Left and right capture steps count as visible without further checks, but FrontCapture
        // counts only when every quality condition holds.
        val overlayVisible = overlayCandidate is LeftCapture || overlayCandidate is RightCapture || (overlayCandidate is FrontCapture && qualityMet)

        // Yaw is turned into an orientation, and the match below is true only when the step's
        // facing direction equals it. For example, a LeftFacingStep while the face reads
        // FACE_FRONT gives false.
        val orientation = FaceYawClassifier.classify(faceMetrics.headRotationDegree)
        // This is a var because a FrontAlignment step narrows it further after the captured-hint
        // result is built.
        var showOverlay = when {
            overlayCandidate is FrontFacingStep && orientation == FaceOrientation.FACE_FRONT -> true
            overlayCandidate is LeftFacingStep && orientation == FaceOrientation.FACE_LEFT -> true
            overlayCandidate is RightFacingStep && orientation == FaceOrientation.FACE_RIGHT -> true
            else -> false
        }

        // Quality problems only interrupt front-facing steps
        val progress = if (overlayCandidate is FrontFacingStep && !qualityMet) {
            val condition = faceMetrics.faceAnalysisCondition
            // Lighting is checked before distance, so a frame that is both over-exposed and too
            // close reports OverExposed. If no listed problem matches, this stays null even though
            // quality failed.
            val badStep = when {
                condition.lightningCondition == LightState.OVER_EXPOSED -> OverExposed
                condition.lightningCondition == LightState.UNDER_EXPOSED -> UnderExposed
                condition.lightningCondition == LightState.UNEVEN -> UnevenLighting
                condition.positionCondition == DistanceState.TO_CLOSE -> TooClose
                condition.positionCondition == DistanceState.TO_FAR -> TooFar
                else -> null
            }
            badStep?.let { SylaRexStepProgress(it, false) }
        } else null

        // A captured hint needs both a matching head orientation and a capture step that passed
        // the visibility check above.
        val face = if (showOverlay && overlayVisible) {
            val showStep = when {
                overlayCandidate is FrontCapture -> FrontCapturedHint
                overlayCandidate is LeftCapture -> LeftCapturedHint
                overlayCandidate is RightCapture -> RightCaptured
                else -> null
            }
            showStep?.let { SylaRexStepProgress(it, false) }
        } else null

        // This narrowing comes after face is computed, so it only affects the advance result:
        // FrontAlignment advances to FrontHold only when quality is met too.
        if (overlayCandidate is FrontAlignment) showOverlay = qualityMet && showOverlay

        val bat = if (showOverlay) {
            val overlayTarget = when {
                overlayCandidate is FrontAlignment -> FrontHold
                // FrontHold advances to FrontCapture only when isMirrored is true; otherwise a
                // FrontHold step gets no advance here.
                overlayCandidate is FrontHold && isMirrored -> FrontCapture
                overlayCandidate is LeftAlignment -> LeftCapture
                overlayCandidate is RightAlignment -> RightCapture
                else -> null
            }
            overlayTarget?.let { SylaRexStepProgress(it, true) }
        } else null

        // Priority order is quality problem, then retry request, then captured hint, then advance.
        // A RetryRequested step therefore returns RetryHint even when a hint or advance was also
        // computed.
        if (progress != null) return progress
        if (overlayCandidate is RetryRequested) return SylaRexStepProgress(RetryHint, false)
        if (face != null) return face
        if (bat != null) return bat

        // Hint steps cycle while no other transition applies
        return when (overlayCandidate) {
            is QualityIssue -> SylaRexStepProgress(RetryHint, false)
            is RetryHint -> SylaRexStepProgress(RetryHintAlternate, false)
            is RetryHintAlternate -> SylaRexStepProgress(RetryHint, false)
            is FrontCapturedHint -> SylaRexStepProgress(FrontCapturedHintAlternate, false)
            is FrontCapturedHintAlternate -> SylaRexStepProgress(FrontCapturedHint, false)
            is LeftCapturedHint -> SylaRexStepProgress(LeftCapturedHintFirst, false)
            is LeftCapturedHintFirst -> SylaRexStepProgress(LeftCapturedHintSecond, false)
            is LeftCapturedHintSecond -> SylaRexStepProgress(LeftCapturedHintFirst, false)
            else -> null
        }
    }
}
