/*
 * Shows the tooltip when invoked as a coroutine block; kind 0 asks for Default priority and any
 * other kind for UserInput.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.onboarding.compose

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope

class PriorityRequestSuspendLambda(
    private val controller: TooltipState,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> controller.show(MutatePriority.Default)
            else -> controller.show(MutatePriority.UserInput)
        }
    }
}
