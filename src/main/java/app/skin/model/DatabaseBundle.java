/*
 * Immutable record holding a message id with its action and open state, plus a shared companion
 * instance. The constructor stores each argument in its field.
 */
package app.skin.model;

public final class DatabaseBundle {
    public static final InboxMessageStatusCompanion Companion = new InboxMessageStatusCompanion();
    public final String id;
    public final InboxMessageAction action;
    public final InboxMessageOpenState openState;

    public DatabaseBundle(String str, InboxMessageAction inboxMessageAction, InboxMessageOpenState inboxMessageOpenState) {
        this.id = str;
        this.openState = inboxMessageOpenState;
        this.action = inboxMessageAction;
    }
}
