/*
 * Single shared instance, a SkinBaseP with no state of its own.
 */
package app.skin2;

public final class SkinObjectU extends SkinBaseP {

    public static final SkinObjectU INSTANCE = new SkinObjectU();
}
