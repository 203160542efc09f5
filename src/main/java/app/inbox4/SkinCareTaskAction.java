package app.inbox4;

/**
 * Companion of InboxOverviewMessageState; it holds no members.
 */
public final class SkinCareTaskAction {
}
