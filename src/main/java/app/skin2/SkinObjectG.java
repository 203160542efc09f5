/*
 * Single shared instance, a SkinBaseJ with no state of its own.
 */
package app.skin2;

public final class SkinObjectG extends SkinBaseJ {

    public static final SkinObjectG INSTANCE = new SkinObjectG();
}
