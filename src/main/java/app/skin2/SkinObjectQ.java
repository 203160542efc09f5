/*
 * Single shared instance extending SkinBaseRoot directly, with no own state.
 */
package app.skin2;

public final class SkinObjectQ extends SkinBaseRoot {

    public static final SkinObjectQ INSTANCE = new SkinObjectQ();
}
