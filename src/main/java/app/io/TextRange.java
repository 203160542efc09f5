/*
 * Immutable pair of a start position and a length, with a shared EMPTY range at position 0 that
 * has length 0.
 */
package app.io;

public final class TextRange {
    public static final TextRange EMPTY = new TextRange(0, 0);
    public final int length;
    public final int start;

    public TextRange(int start, int length) {
        this.start = start;
        this.length = length;
    }

    /**
     * Start 3 and length 5 produce "TextRange[position = 3, length = 5]".
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TextRange.class.getSimpleName());
        sb.append("[position = ");
        sb.append(this.start);
        sb.append(", length = ");
        sb.append(this.length);
        sb.append(']');
        return sb.toString();
    }
}
