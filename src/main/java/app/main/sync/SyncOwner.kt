package app.main.sync

import kotlinx.coroutines.flow.Flow

/** Owns a flow of sync events and handles each one (bridge SuspendTask kind 16). */
interface SyncOwner {
    val flow: Flow<Any?>

    suspend fun onSyncEvent(event: Any?)
}
