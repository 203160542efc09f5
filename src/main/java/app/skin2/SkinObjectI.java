/*
 * Single shared instance, a SkinBaseJ with no state of its own.
 */
package app.skin2;

public final class SkinObjectI extends SkinBaseJ {

    public static final SkinObjectI INSTANCE = new SkinObjectI();
}
