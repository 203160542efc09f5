package app.inbox2

/**
 * Carries a failure as an InboxMessageUpdateState subtype instead of throwing it.
 */
data class ResultError (val error: Throwable) : InboxMessageUpdateState()
