/*
 * Runs each time the frame inputs change: for a frontal face it starts or cancels the countdown
 * from the analysis condition, then evaluates the frame off the caller's thread and publishes the
 * resulting PositionUpdate. It returns null when the evaluator gives no result and Unit otherwise.
 */
package app.tordelio

import app.analysis.FacePosition
import app.analysis.PositionFrontal
import app.skin2.SylaRexQualityConditions
import app.animation3.PositionUpdate
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FrameProcessingCoroutine(
    private val viewModel: SylaRexViewModel,
) {

    suspend fun onFrameConditions(
        position: FacePosition,
        conditions: SylaRexQualityConditions,
        canPlayAudio: Boolean,
    ): Unit? {
        val positionUpdate = viewModel.positionUpdate
        val countdownManager = viewModel.countdownManager
        // Only frontal positions touch the countdown; every other position goes straight to
        // evaluation.
        if (position is PositionFrontal) {
            val analysisCondition = conditions.analysisCondition
            if (!analysisCondition) {
                // Condition failed → cancel countdown
                countdownManager.cancel()
            } else if (analysisCondition && !canPlayAudio && !countdownManager.isActive) {
                // Condition passes → start countdown if not active
                countdownManager.isActive = true
                // isActive is set before launching, so the next frame with the same conditions
                // sees an active countdown and does not start another.
                countdownManager.isFinished.value = false

                // Cancel previous job if still running to prevent duplication
                countdownManager.job?.cancel()

                countdownManager.job = countdownManager.scope.launch {
                    countdownManager.runCountdown()
                }
            }
        }

        val frameConditionEvaluator = viewModel.frameConditionEvaluator
        val evaluation = withContext(frameConditionEvaluator.dispatchers.default) {
            frameConditionEvaluator.evaluate(conditions, position, canPlayAudio)
        } ?: return null

        val update = PositionUpdate(evaluation.position, evaluation.cancelAnimation)
        // An update equal to the current one is not written again.
        if (positionUpdate.value != update) {
            positionUpdate.value = update
        }
        return Unit
    }

}
