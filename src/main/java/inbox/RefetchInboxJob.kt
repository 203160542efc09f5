/*
 * Asks the store's refetch use case to send a refetch event.
 */
package inbox

class RefetchInboxJob(
    private val store: InboxMessageStore
) {
    suspend fun invoke() {
        store.refetchZenvotoInboxMessagesUseCase.sendEvent()
    }
}
