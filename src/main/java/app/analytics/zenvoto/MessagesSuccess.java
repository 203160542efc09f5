/*
 * Wraps a list of messages as a successful MessageResult; equality, hash and text form all come
 * from that list alone, so two instances holding equal lists compare equal.
 */
package app.analytics.zenvoto;


import java.util.ArrayList;

public final class MessagesSuccess extends MessageResult {
    public final ArrayList messages;

    public MessagesSuccess(ArrayList messages) {
        this.messages = messages;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessagesSuccess)) {
            return false;
        }
        // Delegates to the list's own equals, so a null list here throws NullPointerException.
        if (!this.messages.equals(((MessagesSuccess) other).messages)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.messages.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Success(messages=");
        sb.append(this.messages);
        sb.append(")");
        return sb.toString();
    }
}
