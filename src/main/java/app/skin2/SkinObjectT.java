/*
 * Single shared instance, a SkinBaseP with no state of its own.
 */
package app.skin2;

public final class SkinObjectT extends SkinBaseP {

    public static final SkinObjectT INSTANCE = new SkinObjectT();
}
