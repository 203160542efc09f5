/*
 * Five distinct shared instances of a class that declares no fields; they are told apart only by
 * which constant holds them.
 */
package app.product3;

public final class ColorCategory extends ConfigurationCallable {
    public static final ColorCategory tone = new ColorCategory();
    public static final ColorCategory finish = new ColorCategory();
    public static final ColorCategory shade = new ColorCategory();
    public static final ColorCategory gloss = new ColorCategory();
    public static final ColorCategory liner = new ColorCategory();
}
