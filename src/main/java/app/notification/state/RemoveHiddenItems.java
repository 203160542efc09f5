/*
 * Returns a new list, in input order, holding only the inbox items whose id is not in the
 * inherited collection a.
 */
package app.notification.state;

import androidx.compose.runtime.tooling.a_2;
import app.inbox2.InboxMessage;

import java.util.ArrayList;
import java.util.List;

public final class RemoveHiddenItems extends a_2 {
    public final ArrayList<InboxMessage> filterItems(List<InboxMessage> items) {
        ArrayList inboxItems = new ArrayList();
        for (InboxMessage toHide : (List<InboxMessage>) items) {
            if (this.a.contains(toHide.getId())) {
                // Nulling the loop variable marks a hidden item, so the null check below leaves it
                // out of the result.
                toHide = null;
            }
            if (toHide != null) {
                inboxItems.add(toHide);
            }
        }
        return inboxItems;
    }

    public RemoveHiddenItems(int i) {
        super(i);
    }
}
