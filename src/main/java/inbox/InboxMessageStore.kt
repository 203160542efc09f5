/*
 * Holds the inbox state shown to the UI and keeps it in step with local edits. From construction,
 * every state emitted by the fetch use case goes through applyUpdate, which drops locally deleted
 * messages, then applies seen and opened marks, and publishes the result. updateMessage hands a
 * tag change to an InboxMessageUpdateJob, which can call applyUpdate again with the current state.
 */
package inbox

import app.notification.state.InboxMessageUpdater
import app.inbox2.InboxMessageTagUpdate
import app.inbox2.InboxMessageUpdateLoaded
import app.inbox2.InboxMessageUpdateState
import app.inbox2.InboxMessageUpdateUpdated
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ixtetor.ZenvotoEventTracker
import app.ixtetor.ZenvotoWrapperHolder
import app.ixtetor.ZenvotoWrapperProvider

class InboxMessageStore(
    val ioScope: CoroutineScope,
    private val fetchZenvotoInboxMessagesUseCase: ZenvotoWrapperHolder,
    val refetchZenvotoInboxMessagesUseCase: ZenvotoEventTracker,
    val updateZenvotoInboxMessagesUseCase: ZenvotoWrapperProvider,
    val localInboxMessageUpdateEditor: InboxMessageUpdater,
) {
    /**
     * Starts as loaded with no data, so collectors get a value before the first fetch emits.
     */
    val state = MutableStateFlow<InboxMessageUpdateState>(InboxMessageUpdateLoaded(null))

    init {
        ioScope.launch {
            // Collection lasts as long as ioScope, and each emission fully replaces the published
            // state.
            fetchZenvotoInboxMessagesUseCase.invoke().collect { new ->
                applyUpdate(new)
            }
        }
    }

    // Runs the messages through the local deletion, seen and opened edits before publishing them.
    fun applyUpdate(update: InboxMessageUpdateState) {
        var update2 = update
        // Only Updated states and Loaded states with non-null data are changed; Loaded(null) and
        // any other state type pass through as they are, and the same holds for the next two
        // steps.
        update2 = update2.let {
            if(it is InboxMessageUpdateUpdated) {
                it.copy(data = localInboxMessageUpdateEditor.deletionFilter.filterItems(it.data))
            } else if(it is InboxMessageUpdateLoaded) {
                it.data?.let { InboxMessageUpdateLoaded(localInboxMessageUpdateEditor.deletionFilter.filterItems(it)) } ?: it
            } else it
        }

        update2 = update2.let {
            if(it is InboxMessageUpdateUpdated) {
                it.copy(data = localInboxMessageUpdateEditor.seenUpdateEditor.markSeenItems(it.data))
            } else if(it is InboxMessageUpdateLoaded) {
                it.data?.let { InboxMessageUpdateLoaded(localInboxMessageUpdateEditor.seenUpdateEditor.markSeenItems(it)) } ?: it
            } else it
        }

        update2 = update2.let {
            if(it is InboxMessageUpdateUpdated) {
                it.copy(data = localInboxMessageUpdateEditor.openedUpdateEditor.markOpenedItems(it.data))
            } else if(it is InboxMessageUpdateLoaded) {
                it.data?.let { InboxMessageUpdateLoaded(localInboxMessageUpdateEditor.openedUpdateEditor.markOpenedItems(it)) } ?: it
            } else it
        }

        // The lambda ignores the previous value, so this just sets state and the last applyUpdate
        // call wins.
        state.update { update2 }
    }

    fun updateMessage(messageUpdate: InboxMessageTagUpdate) {
        val job = InboxMessageUpdateJob(
            store = this,
            request = messageUpdate
        )

        // The job gets this coroutine's scope, so the result collection it starts runs as a child
        // of ioScope.
        ioScope.launch {
            job.run(this)
        }
    }
}
