package app.main.bridge

import app.main.collect.CollectState
import kotlinx.coroutines.flow.Flow

/** Owns a source of steps and handles each step as it comes (bridge SuspendTask kind 1). */
interface Owner {
    val source: Source

    suspend fun onStep(state: CollectState, step: Any?)

    interface Source {
        val steps: Flow<Any?>
    }
}
