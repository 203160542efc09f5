// Stand-in for R8-outlined data-class toString endings (synthetic, no library).
package d0;

public final class h_2 {
    private h_2() {}

    /** Appends the last long field and the closing text, and returns the text. */
    public static String h(long value, String closing, StringBuilder sb) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }

    /** Appends the last object field and the closing char, and returns the text. */
    public static String l(StringBuilder sb, Object value, char closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }
}
