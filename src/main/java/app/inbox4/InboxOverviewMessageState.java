/*
 * Value holding the inbox overview state: loading and error flags, the list of messages and the
 * unread count. equals, hashCode and toString all cover these four fields, so two states with
 * equal flags, equal lists and the same count compare equal and hash alike.
 */
package app.inbox4;

import app.inbox3.InboxOverviewMessage;
import app.compose.ComposeNodes;
import java.util.List;

public final class InboxOverviewMessageState {

    public static final SkinCareTaskAction Companion = new SkinCareTaskAction();
    public final boolean hasError;

    public final List<InboxOverviewMessage> inboxMessages;
    public final boolean isLoading;
    public final int numberUnreadMessages;

    public InboxOverviewMessageState(boolean isLoading, boolean hasError, List inboxMessages, int numberUnreadMessages) {
        this.isLoading = isLoading;
        this.hasError = hasError;
        // inboxMessages must not be null, because equals and hashCode call methods on it directly.
        this.inboxMessages = inboxMessages;
        this.numberUnreadMessages = numberUnreadMessages;
    }

    @Override
    public final boolean equals(Object other) {
        return this != other ? (other instanceof InboxOverviewMessageState) && this.isLoading == ((InboxOverviewMessageState) other).isLoading && this.hasError == ((InboxOverviewMessageState) other).hasError && this.inboxMessages.equals(((InboxOverviewMessageState) other).inboxMessages) && this.numberUnreadMessages == ((InboxOverviewMessageState) other).numberUnreadMessages : true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in order with multiplier 31. isLoading's hash times 31 is combined
        // with hasError through hashCombine, and the list's hash is added. That sum is multiplied
        // by 31, and the unread count is added as is, since Integer.hashCode(n) is n.
        return Integer.hashCode(this.numberUnreadMessages) + ((this.inboxMessages.hashCode() + ComposeNodes.hashCombine(Boolean.hashCode(this.isLoading) * 31, 31, this.hasError)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("InboxOverviewMessageState(isLoading=");
        builder.append(this.isLoading);
        builder.append(", hasError=");
        builder.append(this.hasError);
        builder.append(", inboxMessages=");
        builder.append(this.inboxMessages);
        builder.append(", numberUnreadMessages=");
        return ComposeNodes.appendClosing(builder, this.numberUnreadMessages, ')');
    }
}
