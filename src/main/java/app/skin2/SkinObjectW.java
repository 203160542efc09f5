/*
 * Single shared instance, a SkinBaseA with no state of its own.
 */
package app.skin2;

public final class SkinObjectW extends SkinBaseA {

    public static final SkinObjectW INSTANCE = new SkinObjectW();
}
