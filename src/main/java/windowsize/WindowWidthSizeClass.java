/*
 * Value class over an int with three named constants, 0, 1 and 2. Instances compare and hash by
 * value alone, so new WindowWidthSizeClass(2) equals EXPANDED.
 */
package windowsize;

public final class WindowWidthSizeClass {
    public static final WindowWidthSizeClass COMPACT = new WindowWidthSizeClass(0);
    public static final WindowWidthSizeClass MEDIUM = new WindowWidthSizeClass(1);
    public static final WindowWidthSizeClass EXPANDED = new WindowWidthSizeClass(2);

    public WindowWidthSizeClass(int value) {
        this.value = value;
    }

    public final int value;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The class is final, so the getClass test accepts only WindowWidthSizeClass instances.
        if (other == null || getClass() != other.getClass()) return false;
        WindowWidthSizeClass that = (WindowWidthSizeClass) other;
        return value == that.value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        // Names come from value equality, so a value of 3 prints WindowWidthSizeClass: UNKNOWN.
        String name = equals(COMPACT) ? "COMPACT" :
                equals(MEDIUM) ? "MEDIUM" :
                        equals(EXPANDED) ? "EXPANDED" : "UNKNOWN";
        return "WindowWidthSizeClass: " + name;
    }
}
