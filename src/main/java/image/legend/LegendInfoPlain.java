/*
 * Value holder pairing a label with a color, compared and hashed on both fields.
 */
package image.legend;

public final class LegendInfoPlain {
    public final int color;
    public final int label;

    /**
     * Takes the label first and the color second, opposite to the field declaration order.
     */
    public LegendInfoPlain(int i, int i2) {
        this.label = i;
        this.color = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LegendInfoPlain)) {
            return false;
        }
        LegendInfoPlain legendInfoPlain = (LegendInfoPlain) obj;
        return this.label == legendInfoPlain.label && this.color == legendInfoPlain.color;
    }

    public final int hashCode() {
        // Integer.hashCode returns its argument, so label 2 and color 5 give 5 + 2 * 31 = 67.
        return Integer.hashCode(this.color) + (Integer.hashCode(this.label) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LegendInfoPlain(label=");
        sb.append(this.label);
        sb.append(", color=");
        return app.compose.ComposeNodes.appendClosing(sb, this.color, ')');
    }
}
