/*
 * Single shared instance, a SkinBaseF with no state of its own.
 */
package app.skin2;

public final class SkinObjectD extends SkinBaseF {

    public static final SkinObjectD INSTANCE = new SkinObjectD();
}
