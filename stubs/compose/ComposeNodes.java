// Stand-in for R8-outlined data-class hashCode steps (synthetic, no library): fold one field into the running hash.
package compose;

public final class ComposeNodes {
    private ComposeNodes() {}

    /** (hash + value's hash) * multiplier. */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** (hash + value's hash) * multiplier. */
    public static int hashLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
