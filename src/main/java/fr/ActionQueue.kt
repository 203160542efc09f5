package fr

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs one action at a time in the given scope: a new action cancels the one still running, so a
 * retry replaces a load that never ends.
 */
class ActionQueue {
    private var current: Job? = null

    fun enqueue(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
        current?.cancel()
        return scope.launch(block = block).also { current = it }
    }
}
