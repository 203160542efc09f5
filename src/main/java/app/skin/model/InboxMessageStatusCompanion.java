package app.skin.model;

/**
 * Companion of DatabaseBundle; it holds no members.
 */
public final class InboxMessageStatusCompanion {
}
