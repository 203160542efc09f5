package app.inbox2

/**
 * State of the inbox messages as the store publishes it.
 */
sealed class InboxMessageUpdateState

data class InboxMessageUpdateLoaded(val data: List<InboxMessage>?) : InboxMessageUpdateState()

data class InboxMessageUpdateUpdated(val data: List<InboxMessage>) : InboxMessageUpdateState()

data object InboxMessageUpdateIdle : InboxMessageUpdateState()
