/*
 * Single shared instance, a SkinBaseH with no state of its own.
 */
package app.skin2;

public final class SkinObjectH extends SkinBaseH {

    public static final SkinObjectH INSTANCE = new SkinObjectH();
}
