package inbox

/**
 * Tags that the app sets on an inbox message, in the order seen, opened, deleted.
 */
enum class InboxMessageTag {
    SEEN_UNOPENED,
    OPENED,
    DELETED
}
