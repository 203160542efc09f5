// Stand-in for androidx.compose.runtime.collection.MutableVector (its backing array and size are read directly).
package h2;

import java.util.Arrays;

public final class e_2 {
    /** Backing array; the first {@link #f} slots are in use. */
    public Object[] a;
    /** Number of items. */
    public int f;

    public e_2(Object[] content) {
        this.a = content;
    }

    /** Appends an item, growing the array when it is full. */
    public void b(Object item) {
        if (f == a.length) {
            a = Arrays.copyOf(a, Math.max(16, a.length * 2));
        }
        a[f++] = item;
    }

    /** Removes and returns the item at index. */
    public Object k(int index) {
        Object item = a[index];
        System.arraycopy(a, index + 1, a, index, f - index - 1);
        a[--f] = null;
        return item;
    }
}
