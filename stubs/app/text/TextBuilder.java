// Stand-in for an R8-outlined data-class toString ending (synthetic, no library).
package app.text;

public final class TextBuilder {
    private TextBuilder() {}

    /** Appends the last boolean field and the closing char, and returns the text. */
    public static String appendClosing(StringBuilder sb, boolean value, char closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }
}
