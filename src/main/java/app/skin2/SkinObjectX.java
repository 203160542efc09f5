/*
 * Single shared instance, a SkinBaseZ with no state of its own.
 */
package app.skin2;

public final class SkinObjectX extends SkinBaseZ {

    public static final SkinObjectX INSTANCE = new SkinObjectX();
}
