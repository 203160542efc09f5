package app.notification.state;

import androidx.compose.runtime.tooling.a_2;
import app.inbox2.InboxMessage;
import collections.Iterables;
import collections.ListUtils;
import inbox.MessageStatus;

import java.util.ArrayList;
import java.util.List;

public final class MarkOpened extends a_2 {
    /**
     * Returns a new list of the same size and order. Matched items get OPENED added to their tags,
     * and all others pass through as they are.
     */
    public final ArrayList c(List items) {
        ArrayList markedItems = new ArrayList(Iterables.collectionSizeOrDefault(items, 10));
        for (InboxMessage item : (List<InboxMessage>) items) {
            String itemId = item.id;
            List itemTags = item.tags;
            if (this.a.contains(itemId)) {
                MessageStatus messageStatus = MessageStatus.OPENED;
                // This check keeps OPENED from being added twice.
                if (!itemTags.contains(messageStatus)) {
                    ArrayList updatedTags = ListUtils.toMutableList(itemTags);
                    updatedTags.add(messageStatus);
                    item = InboxMessage.withTags(item, updatedTags);
                }
            }
            markedItems.add(item);
        }
        return markedItems;
    }

    public MarkOpened(int i) {
        super(i);
    }
}
