/*
 * Single shared instance, a SkinBaseF with no state of its own.
 */
package app.skin2;

public final class SkinObjectE extends SkinBaseF {

    public static final SkinObjectE INSTANCE = new SkinObjectE();
}
