/*
 * Value class over an int with three named constants, 0, 1 and 2. equals and hashCode use only
 * value, so new WindowHeightSizeClass(1) equals MEDIUM.
 */
package windowsize;

public final class WindowHeightSizeClass {
    public static final WindowHeightSizeClass COMPACT = new WindowHeightSizeClass(0);
    public static final WindowHeightSizeClass MEDIUM = new WindowHeightSizeClass(1);
    public static final WindowHeightSizeClass EXPANDED = new WindowHeightSizeClass(2);
    public final int value;

    public WindowHeightSizeClass(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || WindowHeightSizeClass.class != obj.getClass()) return false;

        WindowHeightSizeClass other = (WindowHeightSizeClass) obj;
        return value == other.value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        // Matching is by value, so any instance with a value from 0 to 2 gets a name; for example,
        // value 5 prints WindowHeightSizeClass: UNKNOWN.
        String name = equals(COMPACT) ? "COMPACT" :
                equals(MEDIUM) ? "MEDIUM" :
                        equals(EXPANDED) ? "EXPANDED" : "UNKNOWN";
        return "WindowHeightSizeClass: " + name;
    }
}
