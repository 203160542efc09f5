// Stand-in for R8-outlined data-class toString endings (synthetic, no library).
package text;

public final class TextBuilder {
    private TextBuilder() {}

    /** Appends the last boolean field and the closing char, and returns the text. */
    public static String appendFlagAndToString(StringBuilder sb, boolean value, char closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }

    /** Same outline as appendFlagAndToString, under the name other callers use. */
    public static String appendAndClose(StringBuilder sb, boolean value, char closing) {
        return appendFlagAndToString(sb, value, closing);
    }
}
