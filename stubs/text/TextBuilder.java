// Stand-in for R8-outlined string building: data-class toString endings and message concatenations (synthetic, no library).
package text;

public final class TextBuilder {
    private TextBuilder() {}

    /** Appends the last boolean field and the closing char, and returns the text. */
    public static String appendFlagAndToString(StringBuilder sb, boolean value, char closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }

    /** Outlined concatenation: the prefix, then the number. */
    public static String format(int value, String prefix) {
        return prefix + value;
    }

    /** Outlined concatenation of two texts, each followed by its number. */
    public static String format(String first, int firstValue, String second, int secondValue) {
        return first + firstValue + second + secondValue;
    }
}
