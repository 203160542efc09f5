package app.onboarding.compose

import androidx.compose.foundation.MutatePriority
import app.topbar.n6_2
import kotlinx.coroutines.CoroutineScope

/**
 * kind 0 requests Default priority, and any other kind requests UserInput.
 */
class PriorityRequestSuspendLambda(
    private val controller: n6_2,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> controller.c(MutatePriority.Default)
            else -> controller.c(MutatePriority.UserInput)
        }
    }
}
