/*
 * Starts a background refetch of the inbox and returns the store's state as a read-only StateFlow.
 */
package inbox2

import app.inbox2.InboxMessageUpdateState
import inbox.InboxMessageStore
import inbox.RefetchInboxJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class InboxObserver(private val inboxRepository: InboxMessageStore)  {
    fun observeInbox(): StateFlow<InboxMessageUpdateState> {
        // launch returns at once, so the flow is handed back before the refetch finishes.
        inboxRepository.ioScope.launch { RefetchInboxJob(inboxRepository).invoke() }

        return inboxRepository.state.asStateFlow()
    }
}
