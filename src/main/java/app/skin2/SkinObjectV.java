/*
 * Single shared instance, a SkinBaseP with no state of its own.
 */
package app.skin2;

public final class SkinObjectV extends SkinBaseP {

    public static final SkinObjectV INSTANCE = new SkinObjectV();
}
