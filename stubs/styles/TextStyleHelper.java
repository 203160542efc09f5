// Stand-in for an R8-outlined data-class hashCode step (synthetic, no library): fold one int field into the running hash.
package styles;

public final class TextStyleHelper {
    private TextStyleHelper() {}

    /** (hash + value) * multiplier. */
    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
