// Stand-in for an R8-outlined data-class hash step (synthetic, no library).
package x6;

public final class a_2 {
    private a_2() {}

    /** (hash + Integer.hashCode(value)) * multiplier. */
    public static int a(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
