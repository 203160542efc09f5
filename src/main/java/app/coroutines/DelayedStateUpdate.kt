/*
 * Waits 200 milliseconds, then writes value into onDone only if the receiver scope is still
 * active. Variants 0 and 1 behave the same and discard an IllegalStateException from the write.
 * Any other variant lets that exception reach the caller.
 */
package app.coroutines

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration.Companion.milliseconds

suspend fun CoroutineScope.delayedStateUpdate(value: String, onDone: MutableState<String>, variant: Int) {
    when (variant) {
        0 -> {
            delay(200L)
            // isActive reads the receiver scope's job, so the write is skipped if that scope was
            // cancelled, even when the delay finished.
            if (isActive) {
                try {
                    onDone.value = value
                } catch (e: IllegalStateException) {
                    // a failed write is ignored
                }
            }
        }
        1 -> {
            delay(200L)
            if (isActive) {
                try {
                    onDone.value = value
                } catch (e: IllegalStateException) {
                    // a failed write is ignored
                }
            }
        }
        else -> {
            delay(duration = 200.milliseconds)
            if (isActive) { onDone.value = value }
        }
    }
}
