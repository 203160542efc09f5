/*
 * Exposes one shared Companion instance, created when the class is first initialised.
 */
package app.storefront;

public final class CompanionHolder {
    public static final Companion Companion = new Companion();
}
