/*
 * Single shared instance, a SkinBaseM with no state of its own.
 */
package app.skin2;

public final class SkinObjectM extends SkinBaseM {

    public static final SkinObjectM INSTANCE = new SkinObjectM();
}
