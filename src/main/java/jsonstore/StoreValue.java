package jsonstore;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One key/value pair of a table; key may stay null.
 */
public final class StoreValue {
    public String key = null;
    public String value = null;

    static {
        // Keys a value object may hold
        new ArrayList(Arrays.asList("key", "value"));
    }
}
