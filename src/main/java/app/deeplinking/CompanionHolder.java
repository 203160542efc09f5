/*
 * Exposes one shared Defaults instance as the static Companion field.
 */
package app.deeplinking;

public final class CompanionHolder {
    public static final Defaults Companion = new Defaults();
}
