/*
 * Detects a long press by touch or stylus and then shows the tooltip. After the first down it
 * waits for release up to the platform long-press timeout. If the pointer is still down when the
 * timeout fires, it launches the show call in the outer scope and consumes the release that
 * follows.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.onboarding.compose

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PointerTimeoutCollectorSuspend(
    private val scope: CoroutineScope,
    private val pointerRepository: TooltipState,
) {
    suspend fun AwaitPointerEventScope.invoke() {
        val pressed = MutableStateFlow(false)
        val timeout = viewConfiguration.longPressTimeoutMillis
        val pass = PointerEventPass.Initial
        // Events are read in the Initial pass, so this handler sees them before its children do.
        val type = awaitFirstDown(pass = pass).type
        // Only touch and stylus presses are handled.
        if (type != PointerType.Touch && type != PointerType.Stylus) {
            return
        }
        try {
            try {
                // A release within the timeout ends the gesture as a plain tap, with no tooltip.
                withTimeout(timeout) {
                    waitForUpOrCancellation(pass)
                }
            } catch (e: PointerEventTimeoutCancellationException) {
                // Long press: request the state, then consume the release.
                scope.launch(start = CoroutineStart.DEFAULT) {
                    pressed.value = true
                    // This runs in the outer scope, so the suspending show does not keep the
                    // pointer scope from waiting for the release.
                    pointerRepository.show(MutatePriority.UserInput)
                }
                // This is null when the gesture is cancelled, and then nothing is consumed.
                waitForUpOrCancellation(pass)?.consume()
            }
        } finally {
            pressed.value = false
        }
    }
}
