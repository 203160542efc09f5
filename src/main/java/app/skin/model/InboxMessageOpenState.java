package app.skin.model;

/**
 * The tag of an inbox message that an update sent to Zenvoto sets or clears.
 */
public enum InboxMessageOpenState {
    SEEN_UNOPENED,
    OPENED,
    DELETED
}
