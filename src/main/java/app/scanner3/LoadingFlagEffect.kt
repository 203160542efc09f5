/*
 * Builds suspend coroutine blocks that change shared Compose state after fixed waits: one swaps a
 * traversal order, one shows a flag and one hides it.
 */
package app.scanner3

import androidx.compose.runtime.MutableState
import app.navigation4.ToolbarTraversalOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal fun traversalOrderEffect(
    traversalOrder: MutableState<ToolbarTraversalOrder>
): suspend CoroutineScope.() -> Unit = {
    traversalOrder.value = ToolbarTraversalOrder(5)
    delay(1000L)
    traversalOrder.value = ToolbarTraversalOrder(7)
}

// Hides a visible flag again after two seconds.
internal fun autoHideEffect(
    showScanner: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    if (showScanner.value) {
        // The flag is read once, before the wait, so a flag that is false at the start is never
        // cleared by this run.
        delay(2000L)
        showScanner.value = false
    }
}

internal fun delayedShowEffect(
    showScanner: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    delay(1000L)
    showScanner.value = true
}
