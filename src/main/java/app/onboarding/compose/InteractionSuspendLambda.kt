/*
 * Runs pointer input for a tooltip state: the case index picks one of two collectors, which then
 * runs in the receiver's pointer scope with the given coroutine scope.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.onboarding.compose

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope

class InteractionSuspendLambda(
    private val receiver: PointerInputScope,
    private val pointerState: TooltipState,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val collector = PointerTimeoutCollectorSuspend(scope, pointerState)
                // awaitEachGesture starts the collector again for every new gesture, so a long
                // press can show the tooltip repeatedly.
                receiver.awaitEachGesture { with(collector) { invoke() } }
            }
            else -> {
                val collector = PointerEventCollectorSuspend(scope, pointerState)
                // The collector runs once in a single pointer-event scope, not once per gesture.
                receiver.awaitPointerEventScope { with(collector) { invoke() } }
            }
        }
    }
}
