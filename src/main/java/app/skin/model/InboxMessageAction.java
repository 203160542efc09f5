package app.skin.model;

/**
 * Whether a tag update sent for an inbox message adds the tag or removes it.
 */
public enum InboxMessageAction {
    ADD,
    REMOVE
}
