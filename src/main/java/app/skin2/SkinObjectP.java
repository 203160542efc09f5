/*
 * Single shared instance extending SkinBaseRoot directly, with no own state.
 */
package app.skin2;

public final class SkinObjectP extends SkinBaseRoot {

    public static final SkinObjectP INSTANCE = new SkinObjectP();
}
