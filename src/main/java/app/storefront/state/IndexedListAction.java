/*
 * Reads the list element at a numeric index and returns null without using the element. The read
 * is the only effect.
 */
package app.storefront.state;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedListAction implements Function1 {
    /**
     * mode only chooses between branches that all do the same thing, so its value never changes
     * the result.
     */
    public final int mode;
    public final List items;

    public IndexedListAction(List items, int mode) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        switch (mode) {
            case 0: {
                int position = ((Number) index).intValue();
                // The element is read but not used, so the only effect is List.get's range check.
                // On a three-element list, position 2 returns null and position 3 or -1 throws
                // IndexOutOfBoundsException.
                items.get(position);
                return null;
            }
            case 1: {
                int position = ((Number) index).intValue();
                items.get(position);
                return null;
            }
            case 2: {
                int position = ((Number) index).intValue();
                items.get(position);
                return null;
            }
            case 3: {
                int position = ((Number) index).intValue();
                items.get(position);
                return null;
            }
            case 4: {
                int position = ((Number) index).intValue();
                items.get(position);
                return null;
            }
            case 5: {
                int position = ((Number) index).intValue();
                items.get(position);
                return null;
            }
            case 6: {
                int position = ((Number) index).intValue();
                items.get(position);
                return null;
            }
            case 7: {
                int position = ((Number) index).intValue();
                items.get(position);
                return null;
            }
            case 8: {
                int position = ((Number) index).intValue();
                items.get(position);
                return null;
            }
            case 9: {
                int position = ((Number) index).intValue();
                items.get(position);
                return null;
            }
            case 10: {
                int position = ((Number) index).intValue();
                items.get(position);
                return null;
            }
            default: {
                // Negative modes and modes above 10 end here and behave the same as every other
                // branch.
                int position = ((Number) index).intValue();
                items.get(position);
                return null;
            }
        }
    }
}
