// Stand-in for Compose's TextRange (a value class Java can't build): start and end packed in one long (start in the high 32 bits).
package app.lambdas;

public final class l0_2 {
    public final long a;

    public l0_2(long packedValue) {
        this.a = packedValue;
    }

    public static int start(long packed) {
        return (int) (packed >> 32);
    }

    public static int end(long packed) {
        return (int) (packed & 0xFFFFFFFFL);
    }

    /** The smaller of start and end. */
    public static int e(long packed) {
        return Math.min(start(packed), end(packed));
    }

    /** The larger of start and end. */
    public static int f(long packed) {
        return Math.max(start(packed), end(packed));
    }

    /** True when start is after end. */
    public static boolean g(long packed) {
        return start(packed) > end(packed);
    }

    public static String h(long packed) {
        return "TextRange(" + start(packed) + ", " + end(packed) + ')';
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof l0_2 && ((l0_2) other).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }

    @Override
    public String toString() {
        return h(a);
    }
}
