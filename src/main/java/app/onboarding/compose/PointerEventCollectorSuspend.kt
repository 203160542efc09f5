// Missing project class, written from its caller (InteractionSuspendLambda) and its sibling PointerTimeoutCollectorSuspend: the tooltip's mouse-hover handler, as in Material3's TooltipBox.
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.onboarding.compose

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.TooltipState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PointerEventCollectorSuspend(
    private val scope: CoroutineScope,
    private val pointerRepository: TooltipState,
) {
    /**
     * Shows the tooltip when a mouse enters and dismisses it when the mouse leaves; touch and
     * stylus events are left to PointerTimeoutCollectorSuspend. Runs until cancelled.
     */
    suspend fun AwaitPointerEventScope.invoke() {
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            if (event.changes[0].type == PointerType.Mouse) {
                when (event.type) {
                    PointerEventType.Enter -> scope.launch { pointerRepository.show(MutatePriority.UserInput) }
                    PointerEventType.Exit -> pointerRepository.dismiss()
                }
            }
        }
    }
}
