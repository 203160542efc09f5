/*
 * Single shared instance, a SkinBaseM with no state of its own.
 */
package app.skin2;

public final class SkinObjectJ extends SkinBaseM {

    public static final SkinObjectJ INSTANCE = new SkinObjectJ();
}
