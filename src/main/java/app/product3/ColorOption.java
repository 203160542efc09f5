package app.product3;

/**
 * A selectable color: an int color value paired with a display title.
 */
public interface ColorOption {

    int getColor();

    String getTitle();
}
