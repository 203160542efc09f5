/*
 * Single shared instance, a SkinBaseP with no state of its own.
 */
package app.skin2;

public final class SkinObjectS extends SkinBaseP {

    public static final SkinObjectS INSTANCE = new SkinObjectS();
}
