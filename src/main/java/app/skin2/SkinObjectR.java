/*
 * Single shared instance, a SkinBaseP with no state of its own.
 */
package app.skin2;

public final class SkinObjectR extends SkinBaseP {

    public static final SkinObjectR INSTANCE = new SkinObjectR();
}
