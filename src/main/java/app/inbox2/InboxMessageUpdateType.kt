package app.inbox2

/**
 * Whether a tag update adds the tag to a message or removes it.
 */
enum class InboxMessageUpdateType {
    ADD,
    REMOVE
}
