/*
 * Holds one static array of attribute ids and no behaviour.
 */
package app.theme;

public abstract class ThemeAttrs {
    // Styleable attribute ids.
    public static final int[] ATTRS = {16842948, 16842987, 16842993, 2130903545, 2130903546, 2130903547, 2130903548,
            2130903549, 2130903727, 2130904077, 2130904145, 2130904164};
}
