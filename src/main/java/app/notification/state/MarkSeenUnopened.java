/*
 * Copies an inbox list in order, adding the SEEN_UNOPENED tag to each item whose id appears in the
 * inherited collection a and which does not carry that tag yet. Items not matched are kept as they
 * are.
 */
package app.notification.state;

import androidx.compose.runtime.tooling.a_2;
import app.inbox2.InboxMessage;
import kotlin.collections.CollectionsKt;
import inbox.InboxMessageTag;

import java.util.ArrayList;
import java.util.List;

public final class MarkSeenUnopened extends a_2 {
    public final ArrayList<InboxMessage> markSeenItems(List<InboxMessage> items) {
        // Capacity starts at the input size, since every item ends up in the result.
        ArrayList markedItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (InboxMessage item : (List<InboxMessage>) items) {
            String itemId = item.getId();
            List itemTags = item.getTags();
            if (this.a.contains(itemId)) {
                InboxMessageTag messageStatus = InboxMessageTag.SEEN_UNOPENED;
                // Avoids a duplicate tag; an item that already has SEEN_UNOPENED is added
                // unchanged.
                if (!itemTags.contains(messageStatus)) {
                    // The original tag list is copied, not modified, before the tag is appended.
                    ArrayList updatedTags = new ArrayList(itemTags);
                    updatedTags.add(messageStatus);
                    item = item.withTags(updatedTags);
                }
            }
            markedItems.add(item);
        }
        return markedItems;
    }

    public MarkSeenUnopened(int i) {
        super(i);
    }
}
