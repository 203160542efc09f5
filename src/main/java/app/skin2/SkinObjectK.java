/*
 * Single shared instance, a SkinBaseSub with no state of its own.
 */
package app.skin2;

public final class SkinObjectK extends SkinBaseSub {

    public static final SkinObjectK INSTANCE = new SkinObjectK();
}
