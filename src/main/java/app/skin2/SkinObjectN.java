/*
 * Single shared instance, a SkinBaseO with no state of its own.
 */
package app.skin2;

public final class SkinObjectN extends SkinBaseO {

    public static final SkinObjectN INSTANCE = new SkinObjectN();
}
