package hashing;

/**
 * Hash steps shared by the app's value classes.
 */
public final class ComposeNodes {
    /**
     * One step of a field-by-field hash: adds the value's hash, then multiplies by the factor.
     */
    public static int combineHash(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }
}
