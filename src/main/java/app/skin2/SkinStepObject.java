/*
 * Single shared instance, a SkinBaseA with no state of its own.
 */
package app.skin2;

public final class SkinStepObject extends SkinBaseA {

    public static final SkinStepObject INSTANCE = new SkinStepObject();
}
