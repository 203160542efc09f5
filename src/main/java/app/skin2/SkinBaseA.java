/*
 * Abstract subtype of SkinBaseB, extended by SkinBaseZ, SkinObjectW and SkinStepObject.
 */
package app.skin2;

public abstract class SkinBaseA extends SkinBaseB {
}
