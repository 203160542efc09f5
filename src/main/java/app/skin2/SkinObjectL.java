/*
 * Single shared instance, a SkinBaseM with no state of its own.
 */
package app.skin2;

public final class SkinObjectL extends SkinBaseM {

    public static final SkinObjectL INSTANCE = new SkinObjectL();
}
