package app.compose;

/** Outlined helpers: the generated toString and hashCode steps. */
public final class ComposeNodes {
    private ComposeNodes() {}

    /** Appends the last field value and the closing char, and returns the text. */
    public static String appendClosing(StringBuilder sb, int value, char closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }

    /** One data-class hash step for a boolean field: (hash + Boolean.hashCode(value)) * multiplier. */
    public static int hashCombine(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
