/*
 * Single shared instance, a SkinBaseJ with no state of its own.
 */
package app.skin2;

public final class SkinObjectF extends SkinBaseJ {

    public static final SkinObjectF INSTANCE = new SkinObjectF();
}
