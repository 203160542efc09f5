/*
 * Abstract subtype of SkinBaseRoot, extended by SkinBaseA and SkinBaseP.
 */
package app.skin2;

public abstract class SkinBaseB extends SkinBaseRoot {
}
