package app.animation2;

/**
 * Mutable width and height pair. toString gives e.g. "3.0x4.0".
 */
public final class Size2 {

    public float width;
    public float height;

    /**
     * Creates a new Size
     *
     * @param w Width
     * @param h Height
     */
    public Size2(float w, float h) {
        this.width = w;
        this.height = h;
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
