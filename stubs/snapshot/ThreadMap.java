// Stand-in for Compose runtime's internal ThreadMap: sorted thread ids with their values, copied on insert.
package snapshot;

import java.util.Arrays;

public class ThreadMap {
    public final int size;
    public final long[] keys;
    public final Object[] values;

    public ThreadMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    public int find(long key) {
        return Arrays.binarySearch(keys, 0, size, key);
    }

    /**
     * Compose's ThreadMap drops entries whose value is null when it builds a new map; this stub
     * copies every entry, nulls included.
     */
    public ThreadMap newWith(long key, Object value) {
        int at = -(find(key) + 1);
        long[] newKeys = new long[size + 1];
        Object[] newValues = new Object[size + 1];
        System.arraycopy(keys, 0, newKeys, 0, at);
        System.arraycopy(values, 0, newValues, 0, at);
        newKeys[at] = key;
        newValues[at] = value;
        System.arraycopy(keys, at, newKeys, at + 1, size - at);
        System.arraycopy(values, at, newValues, at + 1, size - at);
        return new ThreadMap(size + 1, newKeys, newValues);
    }
}
